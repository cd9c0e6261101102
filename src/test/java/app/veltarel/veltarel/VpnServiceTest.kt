/*
 * Tests the VPN service path: how requests and events are encoded as messages, and full connect
 * and disconnect runs through the service connection manager against the local API server. Host
 * binds VPNService, so bind() reaches it. ShadowVpnServiceBuilder records the addresses given to
 * the interface builder. record subscribes to the state flow before binding so no state is missed.
 * await then idles the main looper, since work posted there runs under Robolectric only when the
 * looper is idled.
 */
package app.veltarel.veltarel

import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.test.core.app.ApplicationProvider
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.service.ipc.Event
import app.veltarel.veltarel.service.ipc.OrchestratorMessage
import app.veltarel.veltarel.service.ipc.Request
import app.veltarel.veltarel.service.ipc.extensions.REQUEST_WHAT
import app.veltarel.veltarel.service.ipc.extensions.toEvent
import app.veltarel.veltarel.service.ipc.extensions.toMessage
import app.veltarel.veltarel.service.ipc.extensions.toOrchestratorMessage
import app.veltarel.veltarel.service.ipc.extensions.toRequest
import app.veltarel.veltarel.stubs.Host
import app.veltarel.veltarel.stubs.ShadowVpnServiceBuilder
import app.veltarel.veltarel.ui.state.VpnUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VpnServiceTest {
    @get:Rule
    val host = Host()

    /**
     * Lazy, so the container is first read after Host.before has set the API property.
     */
    private val container by lazy { ApplicationProvider.getApplicationContext<VPNApplication>().container }
    /**
     * Named estimate (8); the state fields keep their defaults.
     */
    private val frankfurt = Location("de-fra", "Germany", "DE", "Frankfurt", "fra", estimate = 8)

    @Test
    fun requestsAndEventsGoThroughMessages() {
        // A real Messenger on the main looper, so the reply-to field can be carried and compared.
        val request = Request(Request.CONNECT, frankfurt, Messenger(Handler(Looper.getMainLooper())))
        val message = request.toMessage()
        // Requests carry a fixed what code; toEvent rejects anything else and gives null.
        assertEquals(REQUEST_WHAT, message.what)
        assertEquals(request, message.toRequest())
        assertNull(message.toEvent())
        val event = Event("Connected", frankfurt, 42)
        assertEquals(event, event.toMessage().toEvent())
        assertEquals(OrchestratorMessage("x"), OrchestratorMessage("x").toMessage().toOrchestratorMessage())
    }

    @Test
    fun connectAndDisconnectStepThroughTheStates() {
        // Sign in first, so a stored device with an address exists for the session.
        runBlocking { container.vpnRepository.signIn("alice@example.com", "correct horse").getOrThrow() }
        val states = record()
        container.serviceConnectionManager.connect(frankfurt)
        await(states) { it is VpnUiState.Connected }
        val device = runBlocking { container.vpnRepository.device()!! }
        // The interface gets the device's own address with prefix 32. last() is used because the
        // recorded list lives in the companion and keeps entries across tests.
        assertEquals("${device.ipv4Address}/32", ShadowVpnServiceBuilder.addresses.last())
        container.serviceConnectionManager.disconnect()
        await(states) { it == VpnUiState.Disconnected }
        // The first two states come from bind, before connect is called.
        assertEquals(
            listOf("Checking", "Disconnected", "Requesting", "Accepted", "ServerCreated", "Connecting", "Connected", "Disconnecting", "Disconnected"),
            states.map { it::class.java.simpleName }
        )
        // A clean run leaves no messages for the user.
        assertEquals(emptyList<String>(), container.serviceConnectionManager.messages.value)
    }

    @Test
    fun aSessionTheApiRefusesEndsDisconnectedWithItsReason() {
        runBlocking { container.vpnRepository.signIn("alice@example.com", "correct horse").getOrThrow() }
        val states = record()
        // The server answers 404 with Unknown location for this code, and that text must reach
        // messages unchanged.
        container.serviceConnectionManager.connect(frankfurt.copy(code = "xx-nowhere"))
        // The size check skips the Disconnected reached on bind (the list is then Checking,
        // Disconnected, size 2) and waits for the one that follows the failed connect.
        await(states) { it == VpnUiState.Disconnected && states.size > 2 }
        assertEquals(listOf("Unknown location xx-nowhere"), container.serviceConnectionManager.messages.value)
    }

    private fun record(): MutableList<VpnUiState> {
        val states = mutableListOf<VpnUiState>()
        // Unconfined starts collecting on the caller's thread at once, so the subscription is live
        // before bind runs.
        CoroutineScope(Dispatchers.Unconfined).launch { container.serviceConnectionManager.vpnState.toList(states) }
        container.serviceConnectionManager.bind()
        // Runs the bind callbacks queued on the main looper.
        ShadowLooper.idleMainLooper()
        return states
    }

    private fun await(states: List<VpnUiState>, done: (VpnUiState) -> Boolean) {
        // Up to 500 rounds with a 10 ms sleep each, about 5 s plus looper work. states must not be
        // empty, or last() throws.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done(states.last())) return
            Thread.sleep(10)
        }
        // Fails with the last state seen, to show where the run stopped.
        error("Timed out at ${states.last()}")
    }
}
