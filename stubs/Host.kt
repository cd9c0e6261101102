/*
 * Stand-in for Android's side of the app under Robolectric, the host here: starts the API stand-in
 * and points the app at it (the veltarel.api setting), and binds VPNService as Android would, which
 * Robolectric doesn't do by itself. signedIn: a device is registered and stored before the app starts.
 */
package app.veltarel.veltarel.stubs

import android.content.ComponentName
import android.content.Intent
import app.veltarel.veltarel.VPNApplication
import app.veltarel.veltarel.service.VPNService
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class Host(private val signedIn: Boolean = false) : ExternalResource() {
    override fun before() {
        System.setProperty("veltarel.api", api.url)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, VPNService::class.java)
        val service = Robolectric.buildService(VPNService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, VPNService::class.java), service.onBind(intent))
        if (signedIn) runBlocking { (app as VPNApplication).container.vpnRepository.signIn("alice@example.com", "correct horse").getOrThrow() }
    }

    companion object {
        val api by lazy { ApiServer() }
    }
}
