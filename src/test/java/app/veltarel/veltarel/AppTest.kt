package app.veltarel.veltarel

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.veltarel.veltarel.stubs.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app as it starts with this device signed in: Home first. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule(order = 0)
    val host = Host(signedIn = true)

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun await(text: String) = rule.waitUntil(10_000) { shows(text) }

    private fun open(item: String) = rule.onNodeWithContentDescription(item).performClick()

    @Test
    fun locationsLoadFilterRetryAndSelect() {
        await("Disconnected")
        val preferences = rule.activity.getSharedPreferences("veltarel", 0)
        val token = preferences.getString("token", null)
        preferences.edit().putString("token", "stale").commit()
        open("Locations")
        await("Unknown token")
        preferences.edit().putString("token", token).commit()
        rule.onNodeWithText("RETRY").performClick()
        await("Germany")
        rule.onNode(hasSetTextAction()).performTextInput("tok")
        rule.waitUntil { !shows("Berlin") }
        rule.onNodeWithText("Tokyo").assertExists()
        open("Close")
        await("Berlin")
        rule.onNodeWithText("Berlin").performClick()
        open("Home")
        await("Berlin, Germany")
    }

    @Test
    fun favouritesAreMarkedAndUnmarked() {
        await("New York")
        open("Mark New York favourite")
        rule.onNodeWithText("Favourites").assertExists()
        rule.onAllNodesWithContentDescription("Unmark New York").onFirst().performClick()
        rule.onNodeWithText("Favourites").assertDoesNotExist()
    }

    @Test
    fun connectAndDisconnect() {
        await("New York")
        rule.onNodeWithText("Connect").performClick()
        await("Connected")
        rule.onNodeWithText("New York, United States").assertExists()
        open("Locations")
        await("Germany")
        rule.onAllNodes(isSelectable() and isNotEnabled()).assertCountEquals(6)
        rule.onNodeWithText("Berlin").performClick()
        open("Home")
        rule.onNodeWithText("Disconnect").performClick()
        await("Disconnected")
        rule.onNodeWithText("Choose a location").assertExists()
    }

    @Test
    fun navigationAtThreeWidths() {
        // a bottom bar under the title, a rail with no title, a drawer with its labels
        for ((width, title, labels) in listOf(Triple("w400dp", true, false), Triple("w700dp", false, false), Triple("w1000dp", true, true))) {
            RuntimeEnvironment.setQualifiers(width)
            rule.activityRule.scenario.recreate()
            await("Disconnected")
            assertEquals(title to labels, shows("VeltaRel") to shows("Home"))
            open("Settings")
            await("Signed in as alice@example.com")
            open("Locations")
            await("Search Locations")
            open("Home")
        }
    }

    @Test
    fun signOutReturnsToSignIn() {
        open("Settings")
        rule.onNodeWithText("About").assertExists()
        rule.onNodeWithText("Sign out").performClick()
        await("Sign up")
        assertNull(runBlocking { (rule.activity.application as VPNApplication).container.vpnRepository.device() })
    }
}
