/*
 * Shows a modal dialog for printing a crossdock label for one sales order.
 * DialogPrintCrossdockLabel draws nothing unless visible is true. When visible, it builds a
 * DialogPrintCrossdockLabelViewModel from the configuration, the success callback and the order
 * number, and passes it to DialogPrintCrossdockLabelUI. The UI observes the view model's loading
 * flag and shows a header, four form rows in a scrolling area, and a Cancel and a Print button
 * below them.
 */
package io.ixsalix.android.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import io.ixsalix.android.ui.components.ButtonVariant
import io.ixsalix.android.ui.components.FormItem
import io.ixsalix.android.ui.components.PrimaryButton
import io.ixsalix.android.configuration.IxsaLixConfiguration
import io.ixsalix.android.viewModels.DialogPrintCrossdockLabelViewModel

@Composable
fun DialogPrintCrossdockLabel(
    ixsaLixConfiguration: IxsaLixConfiguration,
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onSuccessRequest: () -> Unit,
    salesOrderNo: String

) {
    // Back presses and outside taps only forward onDismissRequest, so the dialog closes only when
    // the caller sets visible to false.
    if (visible) Dialog(onDismissRequest = { onDismissRequest() }) {
        // Kept while the dialog stays open; each opening builds a fresh form.
        val viewModel = remember(ixsaLixConfiguration, salesOrderNo) {
            // Only the configuration and salesOrderNo are remember keys. Changing either while the
            // dialog is open builds a new view model, but a changed onSuccessRequest is not picked
            // up until the next opening.
            DialogPrintCrossdockLabelViewModel(ixsaLixConfiguration, onSuccessRequest, salesOrderNo)
        }
        DialogPrintCrossdockLabelUI(viewModel, onDismissRequest)
    }
}

@Composable
fun DialogPrintCrossdockLabelUI(
    viewModel: DialogPrintCrossdockLabelViewModel,
    onDismissRequest: () -> Unit
) {
    // observeAsState starts at false until the LiveData emits, so Print first appears in its
    // normal state.
    val isLoading by viewModel.isLoading().observeAsState(false)

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(Modifier.padding(16.dp)) {
            DialogHeader("Print Crossdock Label")

            // A weight with fill = false lets the form shrink to the height left in the dialog and
            // scroll, which keeps the button row on screen. When the form is short, it does not
            // stretch.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(weight = 1f, fill = false)
            ) {
                FormItem("Sales Order No") {
                    salesOrderNoContent(viewModel)
                }

                FormItem("Handling Unit") {
                    handlingUnitContent(viewModel)
                }

                FormItem("Quantity") {
                    quantityContent(viewModel)
                }

                FormItem("Printer") {
                    printerContent(viewModel)
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End),
            ) {
                // Equal weights split the row evenly after the 10 dp gap; for example, a 300 dp
                // row gives each button 145 dp.
                Box(modifier = Modifier.weight(1f)) {
                    PrimaryButton(
                        "Cancel",
                        onClick = { onDismissRequest() },
                    )
                }

                // The Print click handler is built from the view model rather than taking a
                // callback from the caller.
                Box(modifier = Modifier.weight(1f)) {
                    // The button shows its loading state while a call runs, and stays clickable.
                    PrimaryButton(
                        "Print",
                        variant = ButtonVariant.Primary,
                        isLoading = isLoading,
                        onClick = printClickHandler(viewModel),
                    )
                }
            }
        }
    }
}

@Composable
fun DialogHeader(
    title: String
) {
    // The header has a 32 sp line height and 8 dp of space below it before the form.
    Text(
        text = title,
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        style = TextStyle(
            lineHeight = 32.sp
        )
    )
}

@Preview
@Composable
fun PreviewDialogPrintCrossdockLabel() {
}
