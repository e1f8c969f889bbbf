/*
 * Adapts handling unit selection into a (CrossdockHandlingUnit) -> Unit callback that passes each
 * chosen unit to the view model.
 */
package io.ixsalix.android.crossdock.components

import io.ixsalix.android.application.models.query.CrossdockHandlingUnit
import io.ixsalix.android.crossdock.viewModels.LicensePlateSettingsViewModel

/**
 * Holds only the view model; every call forwards directly, with no filtering of repeated
 * selections.
 */
internal class SelectHandlingUnit(
    private val viewModel: LicensePlateSettingsViewModel
) : (CrossdockHandlingUnit) -> Unit {
    override fun invoke(handlingUnit: CrossdockHandlingUnit) {
        viewModel.onSelectedHandlingUnitChanged(handlingUnit)
    }
}
