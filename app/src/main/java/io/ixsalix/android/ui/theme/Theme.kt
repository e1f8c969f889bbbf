package io.ixsalix.android.ui.theme

import androidx.compose.ui.graphics.Color

// The lower-case names that some controls use; those with an upper-case twin in Color.kt are the same colour.
val primaryDark = PrimaryDark
val primaryOxfordBlue = PrimaryOxfordBlue
val primaryOrangeWeb = Color(0xFFFCA311)
