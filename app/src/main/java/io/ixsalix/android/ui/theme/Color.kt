/*
 * Fixed, fully opaque theme colours; PrimaryPlatinum is the highlight of a picked SelectableRow.
 */
package io.ixsalix.android.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryDark = Color(0xFF000000)
val PrimaryOxfordBlue = Color(0xFF14213D)
val PrimaryOrangeWeb = Color(0xFFFCA311)
val PrimaryPlatinum = Color(0xFFE5E5E5)
val PrimaryWhite = Color(0xFFFFFFFF)
