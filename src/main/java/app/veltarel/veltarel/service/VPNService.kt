/*
 * Runs one VPN session at a time for bound clients and holds its network interface. Requests
 * arrive through the messenger's handler and sessions run as coroutines, both on the main thread,
 * so state, vpnSessionUuid and tunnel are read and written on that thread. connect walks through
 * the API's steps and reports an Event after each one. Any failure hands over to end, which closes
 * the session and the interface and reports Disconnected. Every report updates state and goes to
 * each registered client.
 */
package app.veltarel.veltarel.service

import android.content.Intent
import android.net.VpnService
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.ParcelFileDescriptor
import app.veltarel.veltarel.VPNApplication
import app.veltarel.veltarel.model.ClientConnected
import app.veltarel.veltarel.model.EndSessionApi
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.model.NewSession
import app.veltarel.veltarel.service.ipc.Event
import app.veltarel.veltarel.service.ipc.OrchestratorMessage
import app.veltarel.veltarel.service.ipc.Request
import app.veltarel.veltarel.service.ipc.extensions.REQUEST_WHAT
import app.veltarel.veltarel.service.ipc.extensions.sendEvent
import app.veltarel.veltarel.service.ipc.extensions.sendOrchestratorMessage
import app.veltarel.veltarel.service.ipc.extensions.toRequest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Runs VPN sessions with the API and holds the VPN interface. Clients bind it for a Messenger, send
 * Requests and get Events with each change of state.
 */
class VPNService : VpnService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Filled by any request that names a client.
     */
    private val clients = mutableSetOf<Messenger>()
    /**
     * The last reported Event, which a new client receives at once.
     */
    private var state = Event(DISCONNECTED)
    private var vpnSessionUuid: UUID? = null
    private var tunnel: ParcelFileDescriptor? = null
    private val messenger = Messenger(Handler(Looper.getMainLooper(), ::handle))
    private val repository by lazy { (application as VPNApplication).container.vpnRepository }

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == SERVICE_INTERFACE) super.onBind(intent) else messenger.binder

    override fun onDestroy() {
        scope.cancel()
        tunnel?.close()
        super.onDestroy()
    }

    private fun handle(message: Message): Boolean {
        // Messages with any other what are left unhandled.
        val request = message.takeIf { it.what == REQUEST_WHAT }?.toRequest() ?: return false
        request.client?.let { clients += it; it.sendEvent(state) }
        val location = request.location
        // CONNECT is acted on only while disconnected and with a location, and DISCONNECT only
        // while not disconnected. A request such as STATE just registers its client.
        when {
            request.action == Request.CONNECT && location != null && state.state == DISCONNECTED ->
                scope.launch { connect(location) }
            request.action == Request.DISCONNECT && state.state != DISCONNECTED ->
                scope.launch { end(state.location, "disconnect", null) }
        }
        return true
    }

    private suspend fun connect(location: Location) {
        report(Event("Requesting", location))
        try {
            val device = repository.device() ?: error("No device is signed in")
            val accepted = repository.api.newSession(repository.token, NewSession(UUID.randomUUID(), device.uniqueId, location.code))
            vpnSessionUuid = accepted.vpnSessionUuid
            report(Event("Accepted", location))
            repository.api.serverCreated(repository.token, accepted.vpnSessionUuid)
            report(Event("ServerCreated", location))
            report(Event("Connecting", location))
            // The interface takes the device's own /32 address and a default route, so all IPv4
            // traffic goes through it. establish returns null when the app lacks VPN permission.
            tunnel = Builder()
                .setSession(location.city)
                .addAddress(device.ipv4Address ?: error("The device has no address"), 32)
                .addRoute("0.0.0.0", 0)
                .establish() ?: error("VPN permission not granted")
            repository.api.clientConnected(repository.token, ClientConnected(UUID.randomUUID(), device.uniqueId, accepted.vpnSessionUuid))
            report(Event("Connected", location, System.currentTimeMillis()))
        } catch (e: Exception) {
            // A failure at any step ends the session with the reason "failure" and passes the
            // exception's message on.
            end(location, "failure", e.message ?: e.toString())
        }
    }

    /**
     * Ends the session, if the API gave one, closes the interface and reports disconnected; a
     * failure's reason goes to the clients as well.
     */
    private suspend fun end(location: Location?, reason: String, failure: String?) {
        report(Event("Disconnecting", location))
        var message = failure
        // Only a session the API accepted is ended there. If ending it fails, that message is used
        // unless an earlier failure already gave one.
        vpnSessionUuid?.let {
            try {
                val device = repository.device()!!
                repository.api.endSession(repository.token, EndSessionApi(UUID.randomUUID(), device.uniqueId, it, reason))
            } catch (e: Exception) {
                message = message ?: e.message
            }
        }
        vpnSessionUuid = null
        tunnel?.close()
        tunnel = null
        report(Event(DISCONNECTED))
        message?.let { text -> clients.forEach { it.sendOrchestratorMessage(OrchestratorMessage(text)) } }
    }

    private fun report(event: Event) {
        state = event
        // retainAll keeps a client only if sendEvent returns true for it.
        clients.retainAll { it.sendEvent(event) }
    }

    companion object {
        const val DISCONNECTED = "Disconnected"
    }
}
