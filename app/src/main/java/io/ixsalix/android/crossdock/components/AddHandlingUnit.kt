/*
 * Wraps the view model's add action as a plain () -> Unit callback; each invocation calls onAdd
 * once.
 */
package io.ixsalix.android.crossdock.components

import io.ixsalix.android.crossdock.viewModels.LicensePlateSettingsViewModel

internal class AddHandlingUnit(private val viewModel: LicensePlateSettingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAdd()
    }
}
