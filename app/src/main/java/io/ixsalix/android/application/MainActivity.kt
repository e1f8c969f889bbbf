/*
 * Builds the shared configuration from the launching intent's extras, then composes the crossdock
 * screen for one sales order: the license plate settings, an action row that opens the print
 * dialog, the label table and the dialog itself. The configuration has to be set first. Both view
 * models built below read IxsaLixConfiguration.current in their constructors, and reading a
 * lateinit before it is assigned throws.
 */
package io.ixsalix.android.application

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import io.ixsalix.android.configuration.IxsaLixConfiguration
import io.ixsalix.android.crossdock.components.CrossdockLabelDataTable
import io.ixsalix.android.crossdock.components.LicensePlateSettings
import io.ixsalix.android.crossdock.viewModels.LicensePlateSettingsViewModel
import io.ixsalix.android.dialogs.DialogPrintCrossdockLabel
import io.ixsalix.android.ui.components.BottomSheetActionRow

// The start, for the sales order and the server of the intent's extras.
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings rather than null.
        IxsaLixConfiguration.current = IxsaLixConfiguration(
            intent.getStringExtra("serverUrl").orEmpty(),
            intent.getStringExtra("username").orEmpty(),
            intent.getStringExtra("password").orEmpty()
        )
        val salesOrderNo = intent.getStringExtra("salesOrderNo").orEmpty()
        setContent {
            // Each add bumps it, and a new key builds the table anew, so it loads again.
            var addedLabels by remember { mutableStateOf(0) }
            // remember builds this once per composition; its onAdded callback raises addedLabels,
            // which drives the key below.
            val licensePlateSettings = remember { LicensePlateSettingsViewModel(salesOrderNo) { addedLabels++ } }
            var printDialogVisible by remember { mutableStateOf(false) }
            val closePrintDialog = { printDialogVisible = false }
            Column(Modifier.verticalScroll(rememberScrollState())) {
                LicensePlateSettings(licensePlateSettings)
                BottomSheetActionRow(name = "Print Crossdock Label", imageVector = Icons.AutoMirrored.Filled.Send) {
                    // Only raises the flag; DialogPrintCrossdockLabel below is composed every time
                    // and is handed the flag.
                    printDialogVisible = true
                }
                key(addedLabels) {
                    CrossdockLabelDataTable(salesOrderNo).launch()
                }
            }
            DialogPrintCrossdockLabel(
                IxsaLixConfiguration.current, printDialogVisible, closePrintDialog, closePrintDialog, salesOrderNo
            )
        }
    }
}
