/*
 * Stand-in for the device part of the VPN: Robolectric can't build a VPN interface (VpnService.Builder
 * fails there on an Android-only InetAddress call). This shadow keeps what the builder is given and
 * hands back a descriptor, standing for the interface and the packet tunnel behind it.
 */
package app.veltarel.veltarel.stubs

import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = builder.also { addresses += "$address/$prefixLength" }

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = builder.also { routes += "$address/$prefixLength" }

    /**
     * This stub opens /dev/null. Android's builder creates a tun interface instead.
     */
    @Implementation
    fun establish(): ParcelFileDescriptor = ParcelFileDescriptor.open(File("/dev/null"), ParcelFileDescriptor.MODE_READ_WRITE)

    companion object {
        val addresses = mutableListOf<String>()
        val routes = mutableListOf<String>()
    }
}
