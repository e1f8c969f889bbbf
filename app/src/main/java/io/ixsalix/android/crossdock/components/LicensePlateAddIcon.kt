/*
 * Draws the add button's content from a loading flag held in a State. The flag is read inside the
 * composable invoke, so each change recomposes it and swaps spinner and icon.
 */
package io.ixsalix.android.crossdock.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.ixsalix.android.ui.theme.PrimaryWhite

// Add button content: a spinner while an add is in progress, otherwise the add icon.
internal class LicensePlateAddIcon(
    private val rowScope: RowScope,
    private val isOnAddLoading: State<Boolean>
) {
    /**
     * The operator form lets callers invoke an instance like a composable function.
     */
    @Composable
    operator fun invoke() {
        if (isOnAddLoading.value) {
            // Vertical align is only available inside RowScope, which is why the row scope is kept
            // as a field.
            with(rowScope) {
                // The 18dp spinner is smaller than the 24dp icon, and its thin 2dp stroke keeps it
                // readable at that size.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.CenterVertically),
                    color = PrimaryWhite,
                    strokeWidth = 2.dp
                )
            }
        } else {
            // Sized to 24dp with no row alignment, unlike the spinner.
            Icon(
                imageVector = Icons.Filled.AddCircle,
                contentDescription = "contentDescription",
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }
    }
}
