package app.veltarel.veltarel.service.ipc

import android.os.Messenger
import android.os.Parcel
import android.os.Parcelable
import app.veltarel.veltarel.model.Location

/**
 * What a client asks of the VPN service. client, when given, is where the service sends its Events
 * from then on, starting with the current state.
 */
data class Request(
    val action: Int,
    val location: Location? = null,
    val client: Messenger? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(action)
        p.writeParcelable(location, flags)
        p.writeParcelable(client, flags)
    }

    class Creator : Parcelable.Creator<Request> {
        override fun createFromParcel(parcelIn: Parcel) = Request(
            parcelIn.readInt(),
            parcelIn.readParcelable(Location::class.java.classLoader),
            parcelIn.readParcelable(Messenger::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<Request?> = arrayOfNulls(size)
    }

    companion object {
        const val STATE = 0
        const val CONNECT = 1
        const val DISCONNECT = 2

        @JvmField
        val CREATOR: Parcelable.Creator<Request> = Creator()
    }
}
