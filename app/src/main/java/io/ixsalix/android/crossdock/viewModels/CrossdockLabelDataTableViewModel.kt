/*
 * Loads the labels of one sales order as soon as it is built, and again on each load(), which the
 * table's Retry calls. The table only reads its three state values.
 */
package io.ixsalix.android.crossdock.viewModels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import io.ixsalix.android.application.IxsaLixClient
import io.ixsalix.android.application.models.query.CrossdockLabel
import io.ixsalix.android.application.request
import io.ixsalix.android.configuration.IxsaLixConfiguration

class CrossdockLabelDataTableViewModel(private val salesOrderNo: String) : ViewModel() {
    /**
     * Reads IxsaLixConfiguration.current on construction, so MainActivity must have set it
     * already.
     */
    private val client = IxsaLixClient(IxsaLixConfiguration.current)
    /**
     * Starts true, so the first frame shows TableLoading before the load is answered.
     */
    val isLoading = mutableStateOf(true)
    val labels = mutableStateOf(emptyList<CrossdockLabel>())
    val error = mutableStateOf<String?>(null)

    init {
        load()
    }

    fun load() {
        isLoading.value = true
        error.value = null
        request({ client.labels(salesOrderNo) }) { result ->
            result.onSuccess { labels.value = it }.onFailure { error.value = it.message }
            isLoading.value = false
        }
    }
}
