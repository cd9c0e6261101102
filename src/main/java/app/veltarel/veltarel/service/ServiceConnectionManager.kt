/*
 * Links the UI to the VPN service through Messengers. After bind, the connection sends a STATE
 * request naming the events Messenger as client, so the service registers it and replies with its
 * current state. From then on, every Event the service reports becomes the vpnState value, and
 * each text message is queued in messages until dismissed. connect and disconnect do nothing while
 * the service is not bound.
 */
package app.veltarel.veltarel.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.service.ipc.Event
import app.veltarel.veltarel.service.ipc.Request
import app.veltarel.veltarel.service.ipc.extensions.sendRequest
import app.veltarel.veltarel.service.ipc.extensions.toEvent
import app.veltarel.veltarel.service.ipc.extensions.toOrchestratorMessage
import app.veltarel.veltarel.ui.state.VpnUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Binds the VPN service and turns its Events into VpnUiState, and its reports into messages.
 */
class ServiceConnectionManager(private val context: Context) {
    private val _vpnState = MutableStateFlow<VpnUiState>(VpnUiState.Checking)
    val vpnState: StateFlow<VpnUiState> = _vpnState
    private val _messages = MutableStateFlow<List<String>>(emptyList())
    val messages: StateFlow<List<String>> = _messages
    private var service: Messenger? = null
    /**
     * Runs on the main looper. A message is handled by whichever parser recognises it, and
     * returning true marks every message as handled.
     */
    private val events = Messenger(Handler(Looper.getMainLooper()) { message ->
        message.toEvent()?.let { _vpnState.value = it.toVpnUiState() }
        // Texts queue in arrival order, and dismissMessage removes the oldest.
        message.toOrchestratorMessage()?.let { _messages.value += it.text }
        true
    })

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = Messenger(binder).also { it.sendRequest(Request(Request.STATE, client = events)) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    fun bind() = context.bindService(Intent(context, VPNService::class.java), connection, Context.BIND_AUTO_CREATE)

    fun connect(location: Location) = service?.sendRequest(Request(Request.CONNECT, location))

    fun disconnect() = service?.sendRequest(Request(Request.DISCONNECT))

    fun dismissMessage() {
        _messages.value = _messages.value.drop(1)
    }
}

fun Event.toVpnUiState(): VpnUiState {
    // Without a location, only Disconnected is known, and any other state maps to Checking.
    val location = location ?: return if (state == VPNService.DISCONNECTED) VpnUiState.Disconnected else VpnUiState.Checking
    // For example, Event("Connected", loc, t) becomes Connected(loc, t), while an unknown state
    // with a location becomes Disconnected.
    return when (state) {
        "Requesting" -> VpnUiState.Requesting(location)
        "Accepted" -> VpnUiState.Accepted(location)
        "ServerCreated" -> VpnUiState.ServerCreated(location)
        "Connecting" -> VpnUiState.Connecting(location)
        "Connected" -> VpnUiState.Connected(location, time)
        "Disconnecting" -> VpnUiState.Disconnecting(location)
        else -> VpnUiState.Disconnected
    }
}
