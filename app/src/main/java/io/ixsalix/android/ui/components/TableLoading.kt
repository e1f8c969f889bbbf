/*
 * Shows a loading overlay for tables, with a faint gray layer over all the space it is given and a
 * spinner and label centered on it; the preview lays it over placeholder text.
 */
package io.ixsalix.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.ixsalix.android.ui.theme.PrimaryOxfordBlue

@Composable
fun TableLoading(){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Gray.copy(.1f)),
        contentAlignment = Alignment.TopStart
    ){
        Column(
            modifier =  Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            CircularProgressIndicator(color = PrimaryOxfordBlue)
            Text(text = "Loading...")
        }
    }
}

@Preview(widthDp = 300, heightDp = 300, showBackground = true)
@Composable
fun PreviewTableLoading(){
    // Box draws later children on top, so TableLoading covers the text, showing the overlay over
    // existing content.
    Box( contentAlignment = Alignment.TopStart){
        Text(text = "No records found")
        TableLoading()
    }
}
