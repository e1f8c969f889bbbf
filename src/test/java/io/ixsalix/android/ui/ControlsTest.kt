/*
 * Checks RetryErrorView and PrimaryButton on their own by counting the clicks their callbacks
 * receive. Each is set as the content of a bare ComponentActivity.
 */
package io.ixsalix.android.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.ixsalix.android.stubs.launch
import io.ixsalix.android.ui.components.ButtonVariant
import io.ixsalix.android.ui.components.PrimaryButton
import io.ixsalix.android.ui.views.RetryErrorView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ControlsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(content: @Composable () -> Unit) {
        // launch registers ComponentActivity with Robolectric first; setContent then runs on the
        // activity through onActivity.
        launch(ComponentActivity::class.java).onActivity { it.setContent(content = content) }
    }

    @Test
    fun retryErrorViewShowsItsMessageAndCallsBackOncePerTap() {
        var clicks = 0
        show { RetryErrorView("The server is down") { clicks++ } }
        compose.onNodeWithText("The server is down").assertIsDisplayed()
        compose.onNodeWithText("Retry").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun primaryButtonShowsLoadingInsteadOfItsTextAndStaysClickable() {
        // This is snapshot state, so assigning it below recomposes the button.
        var isLoading by mutableStateOf(false)
        var clicks = 0
        show { PrimaryButton("Print", variant = ButtonVariant.Primary, isLoading = isLoading, onClick = { clicks++ }) }
        compose.onNodeWithText("Print").performClick()
        isLoading = true
        // The finder waits for composition to go idle, so it sees the recomposed button without an
        // explicit wait.
        compose.onNodeWithText("Print").assertDoesNotExist()
        compose.onNodeWithText("Loading..").assertIsDisplayed().performClick()
        // One tap with the text and one while loading: the button is expected to stay clickable
        // while it shows "Loading..".
        assertEquals(2, clicks)
    }
}
