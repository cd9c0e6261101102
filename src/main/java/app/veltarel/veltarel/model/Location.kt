/*
 * Describes a place by country, city and optional state codes with an optional Short estimate,
 * serializable through kotlinx and passable on Android as a Parcelable. Creator reads fields back
 * in the exact order writeToParcel writes them, so both must change together.
 */
package app.veltarel.veltarel.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Location(
	val code: String,
	val country: String,
	val countryCode: String,
	val city: String,
	val cityCode: String,
	val state: String? = null,
	val stateCode: String? = null,
	val estimate: Short? = null
) : Parcelable {
	override fun describeContents() = 0
	
	override fun writeToParcel(p: Parcel, flags: Int) {
		with(p) {
			writeString(code)
			writeString(country)
			writeString(countryCode)
			writeString(city)
			writeString(cityCode)
			writeString(state)
			writeString(stateCode)
			// presence flag, followed by the value only when present
			estimate?.let { writeInt(1); writeInt(it.toInt()) } ?: writeInt(0)
		}
	}
	
	class Creator : Parcelable.Creator<Location> {
		override fun createFromParcel(parcelIn: Parcel): Location {
			return parcelIn.run {
				// The five required strings use !!, so a null there throws, and a zero flag leaves
				// estimate null without a second read.
				Location(
					readString()!!,
					readString()!!,
					readString()!!,
					readString()!!,
					readString()!!,
					readString(),
					readString(),
					readInt()
						.takeIf { it != 0 }
						?.let { readInt().toShort() }
				)
			}
		}
		
		override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Location> = Creator()
	}
}
