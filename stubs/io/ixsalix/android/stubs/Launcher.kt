// Plays the phone's part: starts the stand-in IxsaLix server from stubs/data.json, launches MainActivity under
// Robolectric with the extras pointing at it, prints what the screen shows and writes target/screen.png.
// mvn -B test -Dtest=Launcher -DsalesOrderNo=SO-1001
package io.ixsalix.android.stubs

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.ixsalix.android.application.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        val server = IxsaLixServer()
        compose.launchMainActivity(server, System.getProperty("salesOrderNo", "SO-1001"))
        compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes().forEach {
            println(it.config[SemanticsProperties.Text].joinToString())
        }
        FileOutputStream("target/screen.png").use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        server.stop()
    }
}

// Robolectric takes no activities from the manifest: each is registered, with the manifest's theme.
fun <T : Activity> launch(activity: Class<T>, vararg extras: Pair<String, String>): ActivityScenario<T> {
    val application = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(application.packageManager)
        .addActivityIfNotPresent(ComponentName(application, activity))
        .theme = android.R.style.Theme_Material_Light_NoActionBar
    val intent = Intent(application, activity)
    extras.forEach { intent.putExtra(it.first, it.second) }
    return ActivityScenario.launch(intent)
}

// Launches MainActivity against the server, and waits until its screen has loaded.
fun ComposeTestRule.launchMainActivity(
    server: IxsaLixServer,
    salesOrderNo: String,
    password: String = "crossdock-password"
) {
    launch(
        MainActivity::class.java,
        "serverUrl" to server.url,
        "username" to "crossdock",
        "password" to password,
        "salesOrderNo" to salesOrderNo
    )
    waitUntilLoaded()
}

// Waits until no spinner shows: every call has been answered.
fun ComposeTestRule.waitUntilLoaded() = waitUntil(10_000) {
    onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
}
