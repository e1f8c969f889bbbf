/*
 * A handling unit by its name alone; data-class equality on the name is what marks the picked row
 * in both pickers.
 */
package io.ixsalix.android.application.models.query

data class CrossdockHandlingUnit(
    val name: String
)
