/*
 * Loads the handling units once when built, and holds the picked unit and the print-label flag.
 * onAdd posts a new crossdock label with them. On success it runs onAdded, which in MainActivity
 * changes the table's key so that the table loads again.
 */
package io.ixsalix.android.crossdock.viewModels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import io.ixsalix.android.application.IxsaLixClient
import io.ixsalix.android.application.models.query.CrossdockHandlingUnit
import io.ixsalix.android.application.request
import io.ixsalix.android.configuration.IxsaLixConfiguration

// onAdded runs once the server made the license plate.
class LicensePlateSettingsViewModel(
    private val salesOrderNo: String,
    private val onAdded: () -> Unit
) : ViewModel() {
    private val client = IxsaLixClient(IxsaLixConfiguration.current)
    val isOnAddLoading = mutableStateOf(false)
    /**
     * Null until the load succeeds. A failed load leaves it null, as nothing here loads again.
     */
    val handlingUnits = mutableStateOf<List<CrossdockHandlingUnit>?>(null)
    /**
     * Starts null, and Add with nothing picked sends no handlingUnit field.
     */
    val selectedHandlingUnit = mutableStateOf<CrossdockHandlingUnit?>(null)
    val printCrossdockLabel = mutableStateOf(false)
    val error = mutableStateOf<String?>(null)

    init {
        request({ client.handlingUnits() }) { result ->
            result.onSuccess { handlingUnits.value = it }.onFailure { error.value = it.message }
        }
    }

    fun onSelectedHandlingUnitChanged(handlingUnit: CrossdockHandlingUnit) {
        selectedHandlingUnit.value = handlingUnit
    }

    fun onPrintCrossdockLabelChanged(printLabel: Boolean) {
        printCrossdockLabel.value = printLabel
    }

    fun onAdd() {
        isOnAddLoading.value = true
        // Clears any earlier error, including the failed load's, so the red line shows only this
        // add's outcome.
        error.value = null
        request({ client.addLabel(salesOrderNo, selectedHandlingUnit.value, printCrossdockLabel.value) }) { result ->
            isOnAddLoading.value = false
            result.onSuccess { onAdded() }.onFailure { error.value = it.message }
        }
    }
}
