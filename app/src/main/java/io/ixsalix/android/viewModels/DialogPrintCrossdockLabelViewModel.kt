/*
 * Backs the print dialog. When built, it starts the handling-unit and printer loads together and
 * holds the picks and the quantity text. print posts one print job and, on success, runs
 * onSuccessRequest. Every server call goes through call, which counts the running calls and
 * mirrors that count into the loading LiveData that isLoading exposes.
 */
package io.ixsalix.android.viewModels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.ixsalix.android.application.IxsaLixClient
import io.ixsalix.android.application.models.query.CrossdockHandlingUnit
import io.ixsalix.android.application.request
import io.ixsalix.android.configuration.IxsaLixConfiguration

class DialogPrintCrossdockLabelViewModel(
    ixsaLixConfiguration: IxsaLixConfiguration,
    private val onSuccessRequest: () -> Unit,
    val salesOrderNo: String
) : ViewModel() {
    private val client = IxsaLixClient(ixsaLixConfiguration)
    private val loading = MutableLiveData(false)
    /**
     * Raised when a call starts and lowered in its result callback. The two loads raise it to 2,
     * and each answer takes one off.
     */
    private var runningCalls = 0
    val handlingUnits = mutableStateOf(emptyList<CrossdockHandlingUnit>())
    val printers = mutableStateOf(emptyList<String>())
    val handlingUnit = mutableStateOf<CrossdockHandlingUnit?>(null)
    val quantity = mutableStateOf("1")
    val printer = mutableStateOf<String?>(null)
    val error = mutableStateOf<String?>(null)

    init {
        call({ client.handlingUnits() }) { handlingUnits.value = it }
        call({ client.printers() }) { printers.value = it }
    }

    // True while any call runs.
    fun isLoading(): LiveData<Boolean> = loading

    // The Print button stays clickable while loading, so a tap then sends nothing.
    fun print() {
        if (runningCalls > 0) return
        // Quantity text such as "x" gives null, so the body goes without a quantity.
        call({ client.print(salesOrderNo, handlingUnit.value, quantity.value.toIntOrNull(), printer.value) }) {
            onSuccessRequest()
        }
    }

    private fun <T> call(serverCall: () -> T, onSuccess: (T) -> Unit) {
        runningCalls++
        loading.value = true
        // Cleared when a call starts, not when one succeeds, so a failed load's message stays
        // until the next call.
        error.value = null
        request(serverCall) { result ->
            loading.value = --runningCalls > 0
            result.onSuccess(onSuccess).onFailure { error.value = it.message }
        }
    }
}
