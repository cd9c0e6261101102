package app.veltarel.veltarel.service.ipc

import android.os.Parcel
import android.os.Parcelable
import app.veltarel.veltarel.model.Location

/**
 * The VPN service's state, named as the VpnUiState it stands for, with its location and, once
 * connected, the time of connecting.
 */
data class Event(
    val state: String,
    val location: Location? = null,
    val time: Long = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        p.writeString(state)
        p.writeParcelable(location, flags)
        // time is 0 except for Connected.
        p.writeLong(time)
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcelIn: Parcel) = Event(
            parcelIn.readString()!!,
            parcelIn.readParcelable(Location::class.java.classLoader),
            parcelIn.readLong()
        )

        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }
}
