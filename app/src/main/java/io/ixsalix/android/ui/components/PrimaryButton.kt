/*
 * Provides rectangular Material buttons in the app's theme colours. getButtonColors maps a
 * ButtonVariant to a colour set, which PrimaryButton gives to Button and reuses to tint the
 * LoadingPleaseWait spinner so that it matches the label colour. PrimaryIconButton instead watches
 * its interaction source and keeps a remembered background colour state that it sets to the
 * platinum tone while pressed. The preview wires both variants to one shared isLoading flag, so a
 * click on either button toggles both.
 */
package io.ixsalix.android.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.ixsalix.android.ui.theme.PrimaryDark
import io.ixsalix.android.ui.theme.PrimaryOxfordBlue
import io.ixsalix.android.ui.theme.PrimaryPlatinum
import io.ixsalix.android.ui.theme.PrimaryWhite

/**
 * Both variants use the same disabled background: platinum at 20% alpha composited over Oxford
 * blue, which gives an opaque colour rather than a translucent one.
 */
@Composable
fun getButtonColors(
    variant: ButtonVariant
) = when(variant) {
    ButtonVariant.Primary -> {
        ButtonDefaults.buttonColors(
        backgroundColor = PrimaryOxfordBlue,
        contentColor = PrimaryWhite,
        disabledBackgroundColor = PrimaryPlatinum.copy(alpha = 0.2f).compositeOver(PrimaryOxfordBlue),
    )

    }
    ButtonVariant.Default -> {
        ButtonDefaults.buttonColors(
            backgroundColor = PrimaryPlatinum,
            contentColor = PrimaryDark,
            disabledBackgroundColor = PrimaryPlatinum.copy(alpha = 0.2f).compositeOver(PrimaryOxfordBlue),
        )
    }
}

@Composable
fun PrimaryButton(
    text: String, modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.Default,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {

    // Resolved once so that the Button and the spinner tint read the same ButtonColors instance.
    val colors = getButtonColors(variant)

    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 32.dp,),
        enabled = true,
        shape = RectangleShape,
        colors = colors
    ) {
        // While loading, the label is replaced rather than overlaid, so the button's width follows
        // whichever content is showing.
        if (isLoading) {
            // contentColor(true) asks for the enabled-state colour, which matches the enabled =
            // true passed to Button. Reading .value here picks up that colour during this
            // composition.
            LoadingPleaseWait(color = colors.contentColor(true).value)
        } else {
            Text(text = text)
        }
    }
}

@Composable
fun LoadingPleaseWait(
    color: Color,
) {
    Row(modifier = Modifier.padding(0.dp), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
        )
    {
        Text(text = "Loading..", textAlign = TextAlign.Center)
        // The padding comes after size, so it is taken from inside the 26dp box. That leaves an
        // 18dp by 26dp area (26 - 8 = 18) for the indicator.
        CircularProgressIndicator(
            modifier = Modifier
                .size(26.dp)
                .align(alignment = Alignment.CenterVertically).
                padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            color = color,
            strokeWidth = 2.dp
        )
    }
}


@Composable
fun PrimaryIconButton(
    text: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // Stays true from press-down until the press is released or cancelled on this interaction
    // source.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Starts transparent, and the border is zero-width and transparent, so this state alone
    // decides what background the button shows.
    var backgroundColor by remember { mutableStateOf(Color.Transparent) }

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        interactionSource = interactionSource,
        shape = RectangleShape,
        border = BorderStroke(0.dp, Color.Transparent),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
        )
    ) {
        // Highlight the button background while it is pressed
        AnimatedVisibility(visible = isPressed) {
            // Runs when the AnimatedVisibility content composes. Writing the remembered state
            // recomposes the button, which then picks up the new colour through
            // ButtonDefaults.buttonColors above.
            backgroundColor = if (isPressed) PrimaryPlatinum else Color.Transparent
        }
        Icon(imageVector = icon, contentDescription = "Localized description")

        Text(
            text = text,
        )
    }
}

@Preview
@Composable
fun PrimaryButtonPreview() {
    // A single flag is shared by both buttons, so tapping either one flips the loading spinner on
    // or off in both.
    var isLoading by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        PrimaryButton(
            text = "Primary",
            variant = ButtonVariant.Primary,
            isLoading = isLoading,
            onClick = {
                isLoading = !isLoading
            }
        )
        PrimaryButton(
            text = "Default",
            isLoading = isLoading,
            onClick = {
                isLoading = !isLoading
            }
        )
    }
}
