package app.veltarel.veltarel

import android.app.Application
import android.content.Context
import app.veltarel.veltarel.data.ApiClient
import app.veltarel.veltarel.data.VpnRepository
import app.veltarel.veltarel.data.db.VPNDatabase
import app.veltarel.veltarel.service.ServiceConnectionManager

class VPNApplication : Application() {
    /**
     * Lazy: the database, preferences and API client are built only on first use.
     */
    val container by lazy { AppContainer(this) }
}

/**
 * Builds and holds what the view models and the VPN service share. The API's address is the
 * system property veltarel.api, this machine by default.
 */
class AppContainer(context: Context) {
    /**
     * If the property is unset, the API is expected on port 8765 of this machine.
     */
    val apiUrl: String = System.getProperty("veltarel.api") ?: "http://localhost:8765"
    val database = VPNDatabase.create(context)
    val vpnRepository = VpnRepository(
        ApiClient(apiUrl),
        database.deviceDao(),
        context.getSharedPreferences("veltarel", Context.MODE_PRIVATE)
    )
    /**
     * The manager is created unbound; the service is bound only when bind is called.
     */
    val serviceConnectionManager = ServiceConnectionManager(context)
}
