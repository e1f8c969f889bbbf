/*
 * Opens the print dialog from MainActivity before every test. Each test then checks the print job
 * IxsaLixServer receives, or that none was sent, and whether the dialog closed.
 */
package io.ixsalix.android.dialogs

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import io.ixsalix.android.crossdock.SERVER_NETWORK_ERROR
import io.ixsalix.android.stubs.IxsaLixServer
import io.ixsalix.android.stubs.launchMainActivity
import io.ixsalix.android.stubs.waitUntilLoaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = IxsaLixServer()

    @Before
    fun openDialog() {
        compose.launchMainActivity(server, "SO-1001")
        compose.onNodeWithText("Print Crossdock Label").performScrollTo().performClick()
        compose.waitUntilLoaded()
    }

    @After
    fun stopServer() = server.stop()

    private fun print(quantity: String) {
        // "Box" also appears in the handling-unit list behind the dialog, so the match is limited
        // to the dialog.
        compose.onNode(hasText("Box") and hasAnyAncestor(isDialog())).performScrollTo().performClick()
        // The quantity field is the only node that takes text.
        compose.onNode(hasSetTextAction()).performScrollTo().performTextReplacement(quantity)
        compose.onNodeWithText("Dock printer 2").performScrollTo().performClick()
        // onNodeWithText matches the whole text by default, so "Print label" and "Print Crossdock
        // Label" do not match.
        compose.onNodeWithText("Print").performClick()
    }

    @Test
    fun printSendsThePickedJobAndCloses() {
        print("3")
        compose.waitUntilLoaded()
        compose.onNode(isDialog()).assertDoesNotExist()
        // Compared as text, so the field names, the values and their order must all match what
        // print sent.
        assertEquals("""[{"salesOrderNo":"SO-1001","handlingUnit":"Box","quantity":3,"printer":"Dock printer 2"}]""",
            server.printJobs.toString())
    }

    @Test
    fun cancelClosesAndSendsNothing() {
        compose.onNodeWithText("Cancel").performClick()
        compose.onNode(isDialog()).assertDoesNotExist()
        assertEquals(0, server.printJobs.length())
    }

    @Test
    fun quantityZeroIsRefusedAndTheDialogStaysOpen() {
        // Zero is a number, so it is sent. The server answers 400, nothing is stored, and the
        // error shows inside the dialog.
        print("0")
        compose.waitUntilLoaded()
        compose.onNode(hasText(SERVER_NETWORK_ERROR) and hasAnyAncestor(isDialog())).assertExists()
        assertEquals(0, server.printJobs.length())
    }
}
