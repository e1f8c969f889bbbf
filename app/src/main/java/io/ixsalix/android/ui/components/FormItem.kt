/*
 * Lays a caption-styled label over the caller's content, with 8dp under each item so stacked items
 * stay apart.
 */
package io.ixsalix.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// A form field: its label over its content.
@Composable
fun FormItem(
    label: String,
    content: @Composable () -> Unit
) {
    Column(Modifier.padding(bottom = 8.dp)) {
        Text(label, style = MaterialTheme.typography.caption)
        // The content goes inside the Column, so any several children it emits stack under the
        // label.
        content()
    }
}
