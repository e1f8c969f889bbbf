/*
 * Draws LicensePlateSettingsViewModel's state and sends taps back to it. SelectableRow is shared
 * with the print dialog's pickers.
 */
package io.ixsalix.android.crossdock.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.ixsalix.android.crossdock.viewModels.LicensePlateSettingsViewModel
import io.ixsalix.android.ui.components.IxsaLixCheckbox
import io.ixsalix.android.ui.theme.PrimaryPlatinum

// The handling units to pick from, the print-label toggle and the Add button, then the error of a failed call.
@Composable
fun LicensePlateSettings(viewModel: LicensePlateSettingsViewModel) {
    val handlingUnits = viewModel.handlingUnits.value
    val error = viewModel.error.value
    Column(Modifier.padding(16.dp)) {
        // Shows a spinner only while the handling-unit load has neither answered nor failed. The
        // tests' waitUntilLoaded waits for such spinners to go.
        if (handlingUnits == null && error == null) CircularProgressIndicator()
        // Nothing is listed until the load succeeds.
        handlingUnits?.forEach {
            // A row is marked when it equals the selection, which for this data class means the
            // same name.
            SelectableRow(HandlingUnitName(it), it == viewModel.selectedHandlingUnit.value) { SelectHandlingUnit(viewModel)(it) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            IxsaLixCheckbox(viewModel.printCrossdockLabel.value, checkedChanged = PrintLabelChanged(viewModel))
            Text("Print label")
        }
        Button(onClick = AddHandlingUnit(viewModel)) {
            LicensePlateAddIcon(this, viewModel.isOnAddLoading)()
            Text("Add")
        }
        // One line serves both a failed load and a failed add.
        if (error != null) Text(error, color = Color.Red)
    }
}

// A row to pick; the picked one stands out in platinum.
@Composable
internal fun SelectableRow(text: String, selected: Boolean, onClick: () -> Unit) {
    // background comes before clickable and padding, so the highlight and the tap area both cover
    // the 8dp around the text.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) PrimaryPlatinum else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(8.dp)
    )
}
