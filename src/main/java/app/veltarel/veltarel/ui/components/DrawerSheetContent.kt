/*
 * Bundles the current screen, the navigation items and the press handler into a composable that
 * takes a ColumnScope. On invocation it passes all three, unchanged and in that order, to
 * VPNNavigationDrawerContent.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.veltarel.veltarel.ui.VPNScreen

class DrawerSheetContent(
    private val currentVPNScreen: VPNScreen,
    private val vpnNavigationItems: List<VPNNavigationItem>,
    private val onNavItemPressed: (VPNScreen) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        VPNNavigationDrawerContent(
            currentVPNScreen,
            vpnNavigationItems,
            onNavItemPressed,
        )
    }
}
