package app.veltarel.veltarel.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.veltarel.veltarel.R
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.ui.VPNScreen
import app.veltarel.veltarel.ui.components.CountryIcon
import app.veltarel.veltarel.ui.state.HomeUiState
import app.veltarel.veltarel.ui.state.LocationState
import app.veltarel.veltarel.ui.state.VpnUiState

/**
 * The VPN's state with connect or disconnect, the selected location (tapping it opens the location
 * list), the recommended locations and the favourites, and the first of the app's reports.
 */
@Composable
fun HomeScreen(
    screenSize: WindowSizeClass,
    snackbarState: List<String>,
    vpnState: VpnUiState,
    locationsState: LocationState,
    homeUiState: HomeUiState,
    recommendedLocations: List<Location>,
    navigate: (VPNScreen) -> Unit,
    setFavoriteState: (Location, Boolean) -> Unit,
    onAction: () -> Unit,
    onConnectTap: () -> Unit,
    disconnect: () -> Unit,
    isFavorite: (Location) -> Boolean,
    openUp: () -> Unit,
) {
    val padding = if (screenSize.widthSizeClass == WindowWidthSizeClass.Compact) 16.dp else 32.dp
    val vpnLocation = vpnState.location
    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val connected = vpnState is VpnUiState.Connected
            Image(
                painterResource(if (connected) R.drawable.vpn_on else R.drawable.vpn_off),
                contentDescription = null,
                modifier = Modifier.size(96.dp),
            )
            Text(vpnState::class.java.simpleName, fontWeight = FontWeight.Bold)
            val location = vpnLocation ?: homeUiState.selectedLocation
            Card(onClick = openUp, modifier = Modifier.fillMaxWidth()) {
                Text(location?.let { "${it.city}, ${it.country}" } ?: "Choose a location", Modifier.padding(16.dp))
            }
            when (vpnState) {
                VpnUiState.Disconnected -> Button(onClick = onConnectTap) { Text("Connect") }
                VpnUiState.Checking -> {}
                else -> Button(onClick = disconnect) { Text("Disconnect") }
            }
            LocationList("Recommended", recommendedLocations, isFavorite, setFavoriteState)
            val locations = (locationsState as? LocationState.Locations)?.locations.orEmpty()
            LocationList("Favourites", locations.filter(isFavorite), isFavorite, setFavoriteState)
            TextButton(onClick = { navigate(VPNScreen.Location) }) { Text("All locations") }
        }
        snackbarState.firstOrNull()?.let {
            Snackbar(
                modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                action = { TextButton(onClick = onAction) { Text("OK") } },
            ) { Text(it) }
        }
    }
}

private val VpnUiState.location: Location?
    get() = when (this) {
        is VpnUiState.Accepted -> location
        is VpnUiState.Requesting -> location
        is VpnUiState.Connecting -> location
        is VpnUiState.ServerCreated -> location
        is VpnUiState.ServerReady -> location
        is VpnUiState.Connected -> location
        is VpnUiState.ServerRunning -> location
        is VpnUiState.Disconnecting -> location
        VpnUiState.Checking, VpnUiState.Disconnected -> null
    }

@Composable
private fun LocationList(
    title: String,
    locations: List<Location>,
    isFavorite: (Location) -> Boolean,
    setFavoriteState: (Location, Boolean) -> Unit,
) {
    if (locations.isEmpty()) return
    Text(title, fontWeight = FontWeight.SemiBold, modifier = Modifier.fillMaxWidth())
    locations.forEach { location ->
        val favorite = isFavorite(location)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            CountryIcon(location.countryCode)
            Text(location.city, Modifier.weight(1f).padding(start = 12.dp))
            IconButton(onClick = { setFavoriteState(location, !favorite) }) {
                Icon(
                    if (favorite) Icons.Filled.Star else Icons.Filled.StarBorder,
                    contentDescription = if (favorite) "Unmark ${location.city}" else "Mark ${location.city} favourite",
                )
            }
        }
    }
}
