/*
 * Drives MainActivity under Robolectric and the Compose test rule from an empty start with no
 * device stored. The tests cover the first screen, sign-in with a wrong and then the right
 * password, the sign-up link and the two screen previews. Rule order matters: Host must start the
 * API server, set its URL and bind VPNService before the compose rule launches the activity. The
 * start test also writes a screenshot of the first screen to target/start.png.
 */
package app.veltarel.veltarel

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.veltarel.veltarel.stubs.Host
import app.veltarel.veltarel.ui.screens.HomeScreenPreview
import app.veltarel.veltarel.ui.screens.SignInScreenPreview
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The app as it starts with no device stored. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Order 0 runs first, so the activity launched by the rule below already finds the API URL and
     * the service binding.
     */
    @get:Rule(order = 0)
    val host = Host()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, because rule.activity exists only once the rule has launched it.
     */
    private val container get() = (rule.activity.application as VPNApplication).container

    /** The start command: which screen shows, and a screenshot. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun start() {
        rule.onNodeWithText("Sign up").assertExists()
        println("Screen: sign-in")
        val view = rule.activity.window.decorView
        // Native graphics mode is what lets draw produce real pixels, and the bitmap takes the
        // window's size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The target folder must already exist, or outputStream throws.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun signInReachesHome() {
        // This first Sign in opens the form. onNodeWithText needs a single match, so after the
        // form opens only its own Sign in button may carry that text.
        rule.onNodeWithText("Sign in").performClick()
        rule.onNodeWithText("Enter your email and password").assertExists()
        rule.onNodeWithText("Email").performTextInput("alice@example.com")
        rule.onNodeWithText("Password").performTextInput("wrong")
        rule.onNodeWithText("Sign in").performClick()
        // Sign-in is an HTTP round trip off the test thread, so the test waits up to 10 s for the
        // error text.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Wrong email or password").fetchSemanticsNodes().isNotEmpty() }
        assertNull(runBlocking { container.vpnRepository.device() })
        rule.onNodeWithText("Password").performTextInput("correct horse")
        rule.onNodeWithText("Sign in").performClick()
        // Disconnected shows on the home screen once sign-in has stored the device.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Disconnected").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun signUpAsksAndroidToOpenTheSignUpPage() {
        rule.onNodeWithText("Sign up").performClick()
        // Robolectric records the started activity instead of opening it; its data must be the API
        // URL plus /signup.
        assertEquals("${container.apiUrl}/signup", shadowOf(rule.activity).nextStartedActivity.dataString)
    }

    @Test
    fun previewsRender() {
        // setContent swaps the activity's UI for the preview and must run on the UI thread.
        rule.runOnUiThread { rule.activity.setContent { SignInScreenPreview() } }
        rule.onNodeWithText("Sign up").assertExists()
        rule.runOnUiThread { rule.activity.setContent { HomeScreenPreview() } }
        rule.onNodeWithText("Connected").assertExists()
    }
}
