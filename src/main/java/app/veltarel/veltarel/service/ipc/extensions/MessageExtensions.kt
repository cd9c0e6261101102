/*
 * Extension functions that unpack a Request, Event or OrchestratorMessage from a received
 * Message's data Bundle. Each payload type is read under its own key through one private helper,
 * which sets the class loader and chooses the getParcelable overload that fits the platform
 * version.
 */
package app.veltarel.veltarel.service.ipc.extensions

import android.os.Build
import android.os.Message
import android.os.Parcelable
import app.veltarel.veltarel.service.ipc.Event
import app.veltarel.veltarel.service.ipc.OrchestratorMessage
import app.veltarel.veltarel.service.ipc.Request

fun Message.toRequest(): Request? {
    return convertor(
        REQUEST_KEY,
        Request::class.java.classLoader,
        Request::class.java
    )
}

fun Message.toEvent(): Event? {
    return convertor(
        "event",
        Event::class.java.classLoader,
        Event::class.java
    )
}

private fun <T : Parcelable> Message.convertor(
    key: String,
    classLoader: ClassLoader,
    clazz: Class<T>
): T? {
    // The Bundle's class loader is set before any read, so that the custom Parcelable type can be
    // created while unparceling.
    data.classLoader = classLoader
    // From API 33 the typed overload is used; older versions fall back to the untyped call. Either
    // way, a missing key yields null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        data.getParcelable(key, clazz)
    } else {
        data.getParcelable(key)
    }
}

fun Message.toOrchestratorMessage(): OrchestratorMessage? {
    return convertor(
        "orca",
        OrchestratorMessage::class.java.classLoader,
        OrchestratorMessage::class.java
    )
}
