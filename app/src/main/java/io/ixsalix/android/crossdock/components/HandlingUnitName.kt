/*
 * Stateless singleton function that maps a crossdock handling unit to its name, usable as a label
 * selector.
 */
package io.ixsalix.android.crossdock.components

import io.ixsalix.android.application.models.query.CrossdockHandlingUnit

internal object HandlingUnitName : (CrossdockHandlingUnit) -> String {
    override fun invoke(handlingUnit: CrossdockHandlingUnit): String {
        return handlingUnit.name
    }
}
