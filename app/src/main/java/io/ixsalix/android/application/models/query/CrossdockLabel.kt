package io.ixsalix.android.application.models.query

/**
 * A row of the crossdock label table.
 */
data class CrossdockLabel(
    val licensePlate: String,
    val handlingUnit: String
)
