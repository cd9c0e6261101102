/*
 * Tests the repository taken from the application's container against the local API server that
 * the Host rule starts. A sign-in must store a device with an address and key and keep the email.
 * Sign-out, or a failed sign-in, must leave no device and no token the server accepts.
 */
package app.veltarel.veltarel

import androidx.test.core.app.ApplicationProvider
import app.veltarel.veltarel.stubs.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    @get:Rule
    val host = Host()

    /**
     * Lazy, so the container is first read inside a test, after Host.before has set the
     * veltarel.api property.
     */
    private val repository by lazy { ApplicationProvider.getApplicationContext<VPNApplication>().container.vpnRepository }

    @Test
    fun signInStoresTheDeviceWithItsAddressAndSignOutRemovesIt() = runBlocking {
        val device = repository.signIn("alice@example.com", "correct horse").getOrThrow()
        assertEquals(device, repository.device())
        // ApiServer hands out 10.64.x.y from a counter, so only the prefix is fixed.
        assertTrue(device.ipv4Address!!.startsWith("10.64."))
        // 44 characters is the Base64 length of a 32-byte key: 32 bytes round up to 11 groups of
        // 3, each written as 4 characters.
        assertEquals(44, device.privateKey.length)
        assertEquals("alice@example.com", repository.email)
        assertEquals(Host.api.locations, repository.locations().getOrThrow())

        // Kept so the test can check that signOut also makes the server forget the token.
        val token = repository.token
        repository.signOut().getOrThrow()
        assertNull(repository.device())
        assertEquals("", repository.email)
        assertEquals("Unknown token", runCatching { repository.api.locations(token) }.exceptionOrNull()?.message)
    }

    @Test
    fun aWrongPasswordStoresNothing() = runBlocking {
        val result = repository.signIn("alice@example.com", "wrong")
        assertEquals("Wrong email or password", result.exceptionOrNull()?.message)
        assertNull(repository.device())
        // Nothing was stored, so the next call is refused at the server.
        assertEquals("Unknown token", repository.locations().exceptionOrNull()?.message)
    }
}
