/*
 * Tests, run under Robolectric, for the app's model and storage layer. They cover JSON round trips
 * and rejected input for the API models, Location through a Parcel, grouping locations into
 * countries, the device DAO, and whether R ids match resource names. Tests share one fixed New
 * York location and only derive variants from it with copy, so no test changes what another sees.
 * Robolectric is needed for Parcel, the database context and the resource lookups.
 */
package app.veltarel.veltarel

import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import app.veltarel.veltarel.data.CountryMap
import app.veltarel.veltarel.data.db.Device
import app.veltarel.veltarel.data.db.VPNDatabase
import app.veltarel.veltarel.model.AddDeviceResponse
import app.veltarel.veltarel.model.ClientConnected
import app.veltarel.veltarel.model.EndSessionApi
import app.veltarel.veltarel.model.Ended
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.model.toCountries
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    /**
     * All eight arguments are given, so state, stateCode and estimate (4) are set; the Parcel test
     * relies on having both a full and a nulled form.
     */
    private val newYork = Location("us-nyc", "United States", "US", "New York", "nyc", "New York", "NY", 4)

    @Test
    fun uuidsAndAddressesGoThroughTheModelsAndBack() {
        // Three random UUIDs, so a field written or read in the wrong slot would break equality
        // with the decoded copy.
        val connected = ClientConnected(UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID())
        assertEquals(connected, Json.decodeFromString<ClientConnected>(Json.encodeToString(connected)))
        // The address comes as a dotted string, but the model must parse it into an address
        // object, as hostAddress shows.
        val reply = """{"token":"t","deviceAddresses":{"ipv4Address":"10.64.0.7"}}"""
        val response = Json.decodeFromString<AddDeviceResponse>(reply)
        assertEquals("10.64.0.7", response.deviceAddresses.ipv4Address.hostAddress)
        // Re-encoding must give back the exact input text, which fixes the key order (token, then
        // deviceAddresses) and the dotted address form.
        assertEquals(reply, Json.encodeToString(response))
    }

    @Test
    fun malformedRepliesFail() {
        assertThrows(SerializationException::class.java) {
            // No token: decoding must fail and not fall back to a default.
            Json.decodeFromString<AddDeviceResponse>("""{"deviceAddresses":{"ipv4Address":"10.64.0.7"}}""")
        }
        assertThrows(SerializationException::class.java) {
            // 256 is out of range for an IPv4 octet, so address parsing must reject it, and the
            // failure must surface as a SerializationException.
            Json.decodeFromString<AddDeviceResponse>("""{"token":"t","deviceAddresses":{"ipv4Address":"10.64.0.256"}}""")
        }
        assertThrows(SerializationException::class.java) {
            // This JSON lacks the middle field of Ended (the session, judging by how ApiServer
            // builds it), and that field is required.
            Json.decodeFromString<Ended>("""{"requestId":"${UUID.randomUUID()}","reason":"x"}""")
        }
    }

    @Test
    fun endSessionApiMayOmitTheSession() {
        val end = Json.decodeFromString<EndSessionApi>(
            """{"requestId":"${UUID.randomUUID()}","deviceUniqueId":"${UUID.randomUUID()}","reason":"user"}"""
        )
        // The JSON has no session at all, and it must decode to null instead of failing.
        assertNull(end.vpnSessionUuid)
    }

    @Test
    fun locationGoesThroughAParcelWithAndWithoutEstimate() {
        // One pass with every field set and one with the nullable fields null, so the parcel code
        // must mark nulls in a form it can read back.
        for (location in listOf(newYork, newYork.copy(state = null, stateCode = null, estimate = null))) {
            val parcel = Parcel.obtain()
            location.writeToParcel(parcel, 0)
            // Rewind to the start, or createFromParcel would read from the end of what was
            // written.
            parcel.setDataPosition(0)
            assertEquals(location, Location.CREATOR.createFromParcel(parcel))
        }
    }

    @Test
    fun locationsAreGroupedByCountryInOrder() {
        // Five arguments only, so the remaining fields take their defaults.
        val berlin = Location("de-ber", "Germany", "DE", "Berlin", "ber")
        val sanFrancisco = newYork.copy(code = "us-sfo", city = "San Francisco")
        // Input order is New York, Berlin, San Francisco. Countries keep the order of first
        // appearance, and San Francisco joins United States even though Berlin comes between.
        val countries = listOf(newYork, berlin, sanFrancisco).toCountries()
        assertEquals(listOf("United States", "Germany"), countries.map { it.name })
        assertEquals(listOf(newYork, sanFrancisco), countries[0].locations)
    }

    @Test
    fun deviceDaoStoresUpdatesAndDeletesTheDevice() = runBlocking {
        // getDevice takes no key; it gives the stored device, or null when there is none.
        val dao = VPNDatabase.create(ApplicationProvider.getApplicationContext()).deviceDao()
        assertNull(dao.getDevice())
        val device = Device(UUID.randomUUID(), "Pixel", "15", "arm64", "key", null)
        dao.insert(device)
        assertEquals(device, dao.getDevice())
        dao.update(device.copy(ipv4Address = "10.64.0.2"))
        assertEquals("10.64.0.2", dao.getDevice()?.ipv4Address)
        // The copy differs in name but the row still goes, so deletion does not match on name.
        dao.delete(device.copy(name = "other"))
        assertNull(dao.getDevice())
    }

    @Test
    fun everyRJavaIdResolvesToItsResource() {
        val resources = ApplicationProvider.getApplicationContext<VPNApplication>().resources
        // Reflects over every inner class of R and every id field in it.
        for (type in R::class.java.declaredClasses) for (field in type.fields) {
            // Style resources use dots but their R fields use underscores, e.g. Theme_App must
            // resolve to style/Theme.App.
            val name = if (type.simpleName == "style") field.name.replace('_', '.') else field.name
            // getResourceName gives package:type/name, and the package part is dropped.
            assertEquals("${type.simpleName}/$name", resources.getResourceName(field.getInt(null)).substringAfter(':'))
        }
        // The country code do maps to drawable _do, since do is a Java keyword and cannot name an
        // R field.
        assertEquals(R.drawable._do, CountryMap.resource["do"])
    }
}
