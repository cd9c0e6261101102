/*
 * Lists the closed set of VPN connection stages. Every stage except Checking and Disconnected
 * carries the target Location, so a `when` can read the location in those branches.
 */
package app.veltarel.veltarel.ui.state

import app.veltarel.veltarel.model.Location

sealed class VpnUiState {
    data class Accepted(val location: Location) : VpnUiState()
    data object Checking : VpnUiState()
    data object Disconnected : VpnUiState()
    data class Requesting(val location: Location) : VpnUiState()
    data class Connecting(val location: Location) : VpnUiState()
    data class ServerCreated(val location: Location) : VpnUiState()
    data class ServerReady(val location: Location) : VpnUiState()
    /**
     * Connected is the only stage that also carries a time, as a Long.
     */
    data class Connected(val location: Location, val time: Long) : VpnUiState()
    data class ServerRunning(val location: Location) : VpnUiState()
    data class Disconnecting(val location: Location) : VpnUiState()
}
