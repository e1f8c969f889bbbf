/*
 * Draws one tappable bottom-sheet row: an icon, then a title with an optional smaller gray caption
 * beneath it. Tapping anywhere in the row, padding included, calls the given callback, and the
 * chosen color tints both the icon and the title.
 */
package io.ixsalix.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun BottomSheetActionRow(
    contentColor: Color = Color.Black,
    name: String,
    description: String? = null,
    imageVector: ImageVector,
    onclick: () -> Unit
)
{
    // Because clickable comes before padding, the padded area also responds to taps, not just the
    // content.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onclick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // Providing LocalContentColor lets Icon and the title Text pick up contentColor without
        // passing it to each; the caption overrides it with gray.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            Icon(imageVector = imageVector, contentDescription = "contentDescription")
            Spacer(Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(name)
                // Both null and an empty string skip the caption, so the row keeps only the title
                // line.
                if (description != null && description.isNotEmpty()) {
                    Text(
                        description,
                        color = Color.Gray,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}
