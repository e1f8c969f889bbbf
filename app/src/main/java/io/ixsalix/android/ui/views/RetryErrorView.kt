/*
 * Shows an error message centred above a Retry button; the preview draws it with a sample message
 * for the IDE.
 */
package io.ixsalix.android.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.ixsalix.android.ui.components.PrimaryIconButton

// The error's message, and a Retry button that hands the tap on to onClick.
@Composable
fun RetryErrorView(
    message: String,
    onClick: () -> Unit
) {
    // fillMaxWidth with centred children keeps the message and the button in the middle of the
    // available width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = message)
        // ControlsTest checks that one tap here reaches onClick exactly once.
        PrimaryIconButton(
            text = "Retry",
            icon = Icons.Filled.Refresh,
            onClick = RetryErrorViewOnClick(onClick)
        )
    }
}

@Preview
@Composable
fun PreviewRetryErrorView() {
    RetryErrorView("An error has occurred.", PreviewRetryErrorViewAction)
}
