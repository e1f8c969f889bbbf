/*
 * Drives MainActivity under Robolectric against an IxsaLixServer on a local port, always for sales
 * order SO-1001. Each test checks both the screen and what the server stored. launchMainActivity
 * waits until no loading spinner shows, so each test starts with the handling units and the table
 * already answered.
 */
package io.ixsalix.android.crossdock

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import io.ixsalix.android.stubs.IxsaLixServer
import io.ixsalix.android.stubs.launchMainActivity
import io.ixsalix.android.stubs.waitUntilLoaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrossdockTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * A var because the stopped-server test replaces it; stopServer then stops the current one.
     */
    private var server = IxsaLixServer()

    @After
    fun stopServer() = server.stop()

    @Test
    fun tableShowsTheOrdersLabelsOnly() {
        compose.launchMainActivity(server, "SO-1001")
        compose.onNodeWithText("LP000001").assertExists()
        compose.onNodeWithText("LP000002").assertExists()
        compose.onNodeWithText("LP000003").assertDoesNotExist()
    }

    @Test
    fun addMakesAPrintedPlateForTheOrderAndTheTableShowsIt() {
        compose.launchMainActivity(server, "SO-1001")
        compose.onNodeWithText("Cage").performScrollTo().performClick()
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Add").performScrollTo().performClick()
        compose.waitUntilLoaded()
        // Three labels exist before the add, and the server numbers the new one from the count: 3
        // + 1 gives LP000004.
        compose.onNodeWithText("LP000004").assertExists()
        val label = server.labels.getJSONObject(3)
        assertEquals(listOf("SO-1001", "Cage", true), listOf(label["salesOrderNo"], label["handlingUnit"], label["printLabel"]))
    }

    @Test
    fun addWithoutAHandlingUnitShowsTheRefusalAndAddsNothing() {
        compose.launchMainActivity(server, "SO-1001")
        // Nothing is picked, so no handlingUnit is sent; the server answers 400 and the client
        // shows SERVER_NETWORK_ERROR.
        compose.onNodeWithText("Add").performScrollTo().performClick()
        compose.waitUntilLoaded()
        compose.onNodeWithText(SERVER_NETWORK_ERROR).assertExists()
        assertEquals(3, server.labels.length())
    }

    @Test
    fun wrongPasswordShowsTheUnauthorisedError() {
        compose.launchMainActivity(server, "SO-1001", password = "wrong")
        // Two matches: the settings' red error line and the table's retry view.
        compose.onAllNodesWithText(UNAUTHORISED_NETWORK_ERROR).assertCountEquals(2)
    }

    @Test
    fun stoppedServerShowsTheServerErrorAndRetryLoadsOnceItIsBack() {
        // Stopped before launch, so connecting fails, no status is read and both loads show the
        // server error.
        server.stop()
        compose.launchMainActivity(server, "SO-1001")
        compose.onAllNodesWithText(SERVER_NETWORK_ERROR).assertCountEquals(2)
        // Same port, so the URL already in the configuration reaches the new server.
        server = IxsaLixServer(port = server.port)
        compose.onNodeWithText("Retry").performScrollTo().performClick()
        compose.waitUntilLoaded()
        compose.onNodeWithText("LP000001").assertExists()
    }
}
