package io.ixsalix.android.crossdock.components

import androidx.compose.runtime.Composable
import io.ixsalix.android.crossdock.viewModels.CrossdockLabelDataTableViewModel

data class CrossdockLabelDataTable(
    val salesOrderNo: String
) {
    @Composable
    fun launch() {
        // A new view model is built on every recomposition, so its state is not kept across them.
        val viewModel = CrossdockLabelDataTableViewModel(salesOrderNo)
        CrossdockLabelDataTableUI(viewModel)
    }
}
