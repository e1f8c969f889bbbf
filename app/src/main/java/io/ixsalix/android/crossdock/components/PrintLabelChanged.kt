/*
 * Adapts the print-label toggle into a (Boolean) -> Unit callback that forwards each new value to
 * the view model unchanged.
 */
package io.ixsalix.android.crossdock.components

import io.ixsalix.android.crossdock.viewModels.LicensePlateSettingsViewModel

internal class PrintLabelChanged(
    private val viewModel: LicensePlateSettingsViewModel
    ): (Boolean) -> Unit {
    override fun invoke(printLabel: Boolean) {
        viewModel.onPrintCrossdockLabelChanged(printLabel)
    }
}
