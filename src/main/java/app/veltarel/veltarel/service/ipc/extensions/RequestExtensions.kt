/*
 * Packs a Request into a Message tagged with REQUEST_WHAT and stored under REQUEST_KEY, the same
 * key that toRequest reads back.
 */
package app.veltarel.veltarel.service.ipc.extensions

import android.os.Bundle
import android.os.Message
import app.veltarel.veltarel.service.ipc.Request

const val REQUEST_WHAT = 2
const val REQUEST_KEY = "request"

fun Request.toMessage(): Message {
    val message = Message.obtain()
    val bundle = Bundle()
    bundle.putParcelable(REQUEST_KEY, this)
    message.what = REQUEST_WHAT
    message.data = bundle
    return message
}
