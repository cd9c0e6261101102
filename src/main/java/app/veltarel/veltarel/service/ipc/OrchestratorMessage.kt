package app.veltarel.veltarel.service.ipc

import android.os.Parcel
import android.os.Parcelable

/**
 * A report from the VPN service for the user, such as why a session ended.
 */
data class OrchestratorMessage(val text: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) = p.writeString(text)

    class Creator : Parcelable.Creator<OrchestratorMessage> {
        override fun createFromParcel(parcelIn: Parcel) = OrchestratorMessage(parcelIn.readString()!!)

        override fun newArray(size: Int): Array<OrchestratorMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrchestratorMessage> = Creator()
    }
}
