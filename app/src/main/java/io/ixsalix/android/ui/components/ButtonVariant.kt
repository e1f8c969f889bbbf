/*
 * The styles a button can take; ControlsTest hands Primary to PrimaryButton.
 */
package io.ixsalix.android.ui.components

enum class ButtonVariant {
    Primary,
    Default
}
