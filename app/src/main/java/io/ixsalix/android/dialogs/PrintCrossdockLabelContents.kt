/*
 * Draws the parts of the print dialog from DialogPrintCrossdockLabelViewModel: the sales order, a
 * handling-unit picker, a quantity field and a printer picker. Edits write straight into the view
 * model's state, and printClickHandler hands out its print method as the click action.
 */
package io.ixsalix.android.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.ixsalix.android.crossdock.components.HandlingUnitName
import io.ixsalix.android.crossdock.components.SelectableRow
import io.ixsalix.android.viewModels.DialogPrintCrossdockLabelViewModel

@Composable
fun salesOrderNoContent(viewModel: DialogPrintCrossdockLabelViewModel) {
    Text(viewModel.salesOrderNo)
}

@Composable
fun handlingUnitContent(viewModel: DialogPrintCrossdockLabelViewModel) {
    viewModel.handlingUnits.value.forEach {
        // A tap writes the pick straight into the view model. Rows match by name, as in
        // LicensePlateSettings.
        SelectableRow(HandlingUnitName(it), it == viewModel.handlingUnit.value) { viewModel.handlingUnit.value = it }
    }
}

@Composable
fun quantityContent(viewModel: DialogPrintCrossdockLabelViewModel) {
    // Any text is accepted here. print later turns it into a number with toIntOrNull, so "" or
    // "two" sends no quantity, while "0" is sent as 0.
    BasicTextField(
        value = viewModel.quantity.value,
        onValueChange = { viewModel.quantity.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.Gray)
            .padding(8.dp),
        singleLine = true
    )
}

// The printers to pick from, then the error of a failed call.
@Composable
fun printerContent(viewModel: DialogPrintCrossdockLabelViewModel) {
    viewModel.printers.value.forEach {
        SelectableRow(it, it == viewModel.printer.value) { viewModel.printer.value = it }
    }
    // Shows the latest failed call's message, including the print call's.
    viewModel.error.value?.let { Text(it, color = Color.Red) }
}

fun printClickHandler(viewModel: DialogPrintCrossdockLabelViewModel): () -> Unit = viewModel::print
