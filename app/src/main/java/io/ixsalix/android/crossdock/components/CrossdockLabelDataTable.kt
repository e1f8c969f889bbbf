/*
 * Opens the crossdock label table for one sales order: launch builds a view model for that order
 * number and passes it to the table UI.
 */
package io.ixsalix.android.crossdock.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.ixsalix.android.crossdock.viewModels.CrossdockLabelDataTableViewModel

/**
 * As a data class, two instances with the same salesOrderNo are equal.
 */
data class CrossdockLabelDataTable(
    val salesOrderNo: String
) {
    @Composable
    fun launch() {
        // Kept across recompositions for this sales order.
        val viewModel = remember(salesOrderNo) { CrossdockLabelDataTableViewModel(salesOrderNo) }
        CrossdockLabelDataTableUI(viewModel)
    }
}
