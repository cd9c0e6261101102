/*
 * Renders HomeScreen inside VPNLayout as a preview, with a fixed 720 by 720 dp window size class
 * and Home as the current screen. It fills the screen with sample location state and passes no-op
 * callbacks, so it shows the layout without any navigation, connection or favourite changes.
 */
package app.veltarel.veltarel.ui.screens

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.model.random
import app.veltarel.veltarel.ui.VPNScreen
import app.veltarel.veltarel.ui.components.VPNLayout
import app.veltarel.veltarel.ui.state.HomeUiState
import app.veltarel.veltarel.ui.state.LocationState
import app.veltarel.veltarel.util.locationForPreview

@Composable
internal fun HomeScreenPreviewContent() {
    // Kept in one local so the list shown through locationsState is the same list isFavorite
    // checks. Only its first entry counts as a favourite. recommendedLocations makes its own
    // separate random call.
    val locations = emptyList<Location>().random(5)
    VPNLayout(
        screenSize = WindowSizeClass.calculateFromSize(DpSize(720.dp, 720.dp)),
        currentVpnScreen = VPNScreen.Home,
        navigate = {  },
    ) {
        HomeScreen(
            screenSize = WindowSizeClass.calculateFromSize(DpSize(720.dp, 720.dp)),
            snackbarState = listOf(),
            vpnState = locationForPreview(),
            locationsState = LocationState.Locations(locations),
            homeUiState = HomeUiState(),
            recommendedLocations = emptyList<Location>().random(5),
            navigate = { },
            setFavoriteState = { _, _ -> },
            onAction = {},
            onConnectTap = {},
            disconnect = {},
            isFavorite = { it == locations.first() },
            openUp = {},
        )
    }
}
