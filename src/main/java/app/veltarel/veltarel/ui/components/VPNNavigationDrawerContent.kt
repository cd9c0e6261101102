package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.veltarel.veltarel.ui.VPNScreen

/**
 * The drawer's items under the app's title, which does nothing when tapped.
 */
@Composable
fun VPNNavigationDrawerContent(
    currentVPNScreen: VPNScreen,
    vpnNavigationItems: List<VPNNavigationItem>,
    onNavItemPressed: (VPNScreen) -> Unit,
) {
    NavigationDrawerItem(
        label = vpnTitle,
        icon = vpnLogo,
        selected = false,
        onClick = DrawerContentEmptyAction,
        modifier = Modifier.padding(12.dp),
    )
    vpnNavigationItems.forEach {
        NavigationDrawerItem(
            label = { Text(it.text) },
            icon = { BottomNavItemIcon(it)() },
            selected = it.screen == currentVPNScreen,
            onClick = { onNavItemPressed(it.screen) },
            modifier = Modifier.padding(horizontal = 12.dp),
        )
    }
}
