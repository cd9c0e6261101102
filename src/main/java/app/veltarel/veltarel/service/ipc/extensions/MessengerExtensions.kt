/*
 * Sends each IPC payload type over a Messenger by converting it with its toMessage extension and
 * passing it to one private helper. Callers get true once the message is sent and false when
 * sending fails.
 */
package app.veltarel.veltarel.service.ipc.extensions

import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import app.veltarel.veltarel.service.ipc.Event
import app.veltarel.veltarel.service.ipc.OrchestratorMessage
import app.veltarel.veltarel.service.ipc.Request

fun Messenger.sendRequest(request: Request): Boolean {
    return trySend(request.toMessage())
}

fun Messenger.sendEvent(event: Event): Boolean {
    return trySend(event.toMessage())
}

private fun Messenger.trySend(msg: Message): Boolean = try {
    this.send(msg)
    true
} catch (e: RemoteException) {
    Log.e("veltarel", "Failed to send message $e")
    false
}

fun Messenger.sendOrchestratorMessage(message: OrchestratorMessage): Boolean {
    return trySend(message.toMessage())
}
