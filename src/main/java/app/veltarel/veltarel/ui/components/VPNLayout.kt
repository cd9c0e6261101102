/*
 * Wraps each app screen in navigation chrome chosen from the window's width class. One shared list
 * of three destinations feeds every variant. Each item is marked selected by comparing its screen
 * with currentVpnScreen, and taps go through navigate, so the caller owns the current screen and
 * must pass the new one back before the highlight moves. The title and logo are top-level lambdas,
 * so the same instances are reused across branches and recompositions.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.PermanentDrawerSheet
import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.veltarel.veltarel.R
import app.veltarel.veltarel.ui.VPNScreen

/**
 * A bold, fixed title that is used only in the compact top bar.
 */
val vpnTitle: @Composable () -> Unit = {
    Text(
        "VeltaRel",
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Drawn at 26dp; it serves as the top bar's navigation icon at compact widths and as the rail
 * header at medium widths.
 */
val vpnLogo: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.veltarel),
        contentDescription = "veltarel logo",
        modifier = Modifier.size(26.dp),
    )
}

/**
 * The order of this list is the order of items in the bar and the rail, and the same list is
 * handed to the drawer content. Login has no entry.
 */
private val vpnNavigationItems = listOf(
    VPNNavigationItem(VPNScreen.Home, Icons.Filled.Home, "Home"),
    VPNNavigationItem(VPNScreen.Location, Icons.Filled.Place, "Locations"),
    VPNNavigationItem(VPNScreen.Settings, Icons.Filled.Settings, "Settings"),
)

/**
 * The app's frame: a bottom bar at compact widths, a rail at medium and a permanent drawer at
 * expanded. The sign-in screen shows alone. The composable classes are called inside lambdas: the
 * Compose compiler can't pass a class that implements a composable function type as one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VPNLayout(
    screenSize: WindowSizeClass,
    currentVpnScreen: VPNScreen,
    navigate: (VPNScreen) -> Unit,
    content: @Composable () -> Unit,
) {
    // The early return skips all chrome, so the sign-in content fills the window and no bar, rail
    // or drawer is shown.
    if (currentVpnScreen == VPNScreen.Login) return content()
    // Expanded and any other width class fall to the last branch. There, DrawerSheetContent's
    // result is invoked with the sheet's ColumnScope as its receiver, and content is passed
    // straight through as the drawer's main content.
    when (screenSize.widthSizeClass) {
        // The Scaffold's inner padding is applied around content, so the content is not laid out
        // under the top bar or the bottom bar.
        WindowWidthSizeClass.Compact -> Scaffold(
            topBar = { TopAppBar(title = vpnTitle, navigationIcon = vpnLogo) },
            bottomBar = {
                NavigationBar {
                    vpnNavigationItems.forEach {
                        // A click object and an icon are built from navigate and the current item
                        // for each entry on every recomposition.
                        NavigationBarItem(
                            selected = it.screen == currentVpnScreen,
                            onClick = BottomNavItemClick(navigate, it),
                            icon = { BottomNavItemIcon(it)() },
                        )
                    }
                }
            },
        ) { Box(Modifier.padding(it)) { content() } }

        // At medium width there is no top bar or title; the rail and the content sit side by side
        // in a Row.
        WindowWidthSizeClass.Medium -> Row {
            NavigationRail(header = { vpnLogo() }) {
                vpnNavigationItems.forEach {
                    // Uses the same selection test as the bottom bar, so moving between width
                    // classes keeps the current screen highlighted.
                    NavigationRailItem(
                        selected = it.screen == currentVpnScreen,
                        onClick = RailNavItemClick(navigate, it),
                        icon = { RailNavItemIcon(it)() },
                    )
                }
            }
            // No weight or size modifier is given here, so the content is measured with whatever
            // width the Row has left after the rail.
            content()
        }

        else -> PermanentNavigationDrawer(
            drawerContent = {
                PermanentDrawerSheet { DrawerSheetContent(currentVpnScreen, vpnNavigationItems, navigate)(this) }
            },
            content = content,
        )
    }
}
