/*
 * Registers this device with the API on sign-in, keeps it in the database and its token and email
 * in preferences, and removes all of them on sign-out. The view models and the VPN service read
 * the token and the stored device from here. Each operation returns a Result that holds any
 * failure instead of throwing it.
 */
package app.veltarel.veltarel.data

import android.content.SharedPreferences
import android.os.Build
import app.veltarel.veltarel.data.db.Device
import app.veltarel.veltarel.data.db.DeviceDao
import app.veltarel.veltarel.model.AddDeviceRequest
import app.veltarel.veltarel.model.DeviceInfo
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.model.UserCredentials
import java.security.Key
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This device's registration with the API. The token and the signed-in email, which Device has no
 * column for, stay in the app's preferences.
 */
class VpnRepository(
    val api: ApiClient,
    private val deviceDao: DeviceDao,
    private val preferences: SharedPreferences,
) {
    /** The location picked on the Location screen, shared with Home. */
    val selectedLocation = MutableStateFlow<Location?>(null)

    /**
     * Empty when no token is stored, for example before sign-in or after sign-out.
     */
    val token: String get() = preferences.getString(TOKEN, null).orEmpty()

    val email: String get() = preferences.getString(EMAIL, null).orEmpty()

    suspend fun device(): Device? = deviceDao.getDevice()

    suspend fun signIn(email: String, password: String): Result<Device> = runCatching {
        // A fresh key pair is made on every sign-in. The private half is kept in the Device row
        // and the public half goes to the API.
        val keys = KeyPairGenerator.getInstance("X25519").generateKeyPair()
        val device = Device(UUID.randomUUID(), Build.MODEL, Build.VERSION.RELEASE, System.getProperty("os.arch").orEmpty(), raw(keys.private), null)
        val response = api.addDevice(
            AddDeviceRequest(
                UserCredentials(email, password),
                DeviceInfo(device.uniqueId, device.name, device.version, device.arch, raw(keys.public))
            )
        )
        // Reached only once the API has accepted the device, so a refusal stores nothing.
        preferences.edit().putString(TOKEN, response.token).putString(EMAIL, email).apply()
        device.copy(ipv4Address = response.deviceAddresses.ipv4Address.hostAddress).also { deviceDao.insert(it) }
    }

    suspend fun signOut(): Result<Unit> = runCatching {
        device()?.let {
            // If the API call throws, the row and the preferences stay as they were, and the
            // failure comes back in the Result.
            api.removeDevice(token, it.uniqueId)
            deviceDao.delete(it)
        }
        preferences.edit().clear().apply()
    }

    suspend fun locations(): Result<List<Location>> = runCatching { api.locations(token) }

    /** The 32 key bytes close both of X25519's encodings, as WireGuard keys are written. */
    private fun raw(key: Key): String = Base64.getEncoder().encodeToString(key.encoded.takeLast(32).toByteArray())

    private companion object {
        const val TOKEN = "token"
        const val EMAIL = "email"
    }
}
