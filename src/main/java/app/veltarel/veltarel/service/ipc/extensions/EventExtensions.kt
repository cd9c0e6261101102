package app.veltarel.veltarel.service.ipc.extensions

import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import app.veltarel.veltarel.service.ipc.Event
import app.veltarel.veltarel.service.ipc.OrchestratorMessage

const val EVENT_WHAT = 3
const val ORCHESTRATOR_WHAT = 4

fun Event.toMessage(): Message = message(EVENT_WHAT, "event", this)

fun OrchestratorMessage.toMessage(): Message = message(ORCHESTRATOR_WHAT, "orca", this)

private fun message(what: Int, key: String, value: Parcelable): Message = Message.obtain().also {
    it.what = what
    it.data = Bundle().apply { putParcelable(key, value) }
}
