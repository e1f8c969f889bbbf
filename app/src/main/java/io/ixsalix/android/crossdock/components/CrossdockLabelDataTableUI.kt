/*
 * Draws CrossdockLabelDataTableViewModel's state and reads its state values, so each change
 * redraws: TableLoading while loading, the error with a retry, or the labels under a header row.
 */
package io.ixsalix.android.crossdock.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.ixsalix.android.crossdock.viewModels.CrossdockLabelDataTableViewModel
import io.ixsalix.android.ui.components.TableLoading
import io.ixsalix.android.ui.views.RetryErrorView

@Composable
fun CrossdockLabelDataTableUI(viewModel: CrossdockLabelDataTableViewModel) {
    val error = viewModel.error.value
    when {
        // Checked before the error. load() raises isLoading before clearing error, so a retry
        // shows TableLoading rather than the old error.
        viewModel.isLoading.value -> TableLoading()
        error != null -> RetryErrorView(error) { viewModel.load() }
        else -> Column(Modifier.padding(16.dp)) {
            LabelRow("License Plate", "Handling Unit", FontWeight.Bold)
            // The header row stays even when there are no labels.
            if (viewModel.labels.value.isEmpty()) Text("No records found")
            viewModel.labels.value.forEach { LabelRow(it.licensePlate, it.handlingUnit) }
        }
    }
}

@Composable
private fun LabelRow(licensePlate: String, handlingUnit: String, fontWeight: FontWeight? = null) {
    // Both cells take weight 1, so the two columns split the row evenly; the header passes Bold,
    // and the rows keep the default weight.
    Row(Modifier.padding(vertical = 4.dp)) {
        Text(licensePlate, Modifier.weight(1f), fontWeight = fontWeight)
        Text(handlingUnit, Modifier.weight(1f), fontWeight = fontWeight)
    }
}
