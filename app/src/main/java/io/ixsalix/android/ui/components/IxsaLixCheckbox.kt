package io.ixsalix.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import io.ixsalix.android.ui.theme.PrimaryDark
import io.ixsalix.android.ui.theme.PrimaryOrangeWeb

/**
 * IxsaLix style [Checkbox] wrapper around [checked] state.
 *
 * @param checked the parameter used to initialize the [Checkbox.checked]
 * @param disabled the parameter used to initialize the [Checkbox.enabled]
 * @param checkedChanged the parameter used to initialize the [Checkbox.onCheckedChange]
 */
@Composable
fun IxsaLixCheckbox(
    checked: Boolean,
    disabled: Boolean = false,
    checkedChanged: (Boolean) -> Unit = {}
) {
    // The box only shows the checked value passed in, so a click changes nothing on screen until
    // the caller updates that value from checkedChanged. The disabled flag is inverted into
    // enabled.
    Checkbox(
        checked = checked,
        onCheckedChange = { checkedChanged(it) },
        enabled = !disabled,
        colors = CheckboxDefaults.colors(
            checkedColor = PrimaryOrangeWeb,
            uncheckedColor = PrimaryDark,
            checkmarkColor = PrimaryDark
        )
    )
}

/**
 * Preview for the IxsaLix style [Checkbox].
 */
@Preview
@Composable
fun IxsaLixCheckboxPreview() {
    // The preview keeps its own state so the box can toggle in interactive preview.
    var isChecked by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.background(Color.Gray),
        contentAlignment = Alignment.TopStart,
    ) {
        // The callback writes back into isChecked, which recomposes the box with the new value.
        IxsaLixCheckbox(
            checked = isChecked,
            checkedChanged = { isChecked = it }
        )
    }
}
