/*
 * Binds one navigation item to the press handler, giving a no-argument callback that reports the
 * item's screen.
 */
package app.veltarel.veltarel.ui.components

import app.veltarel.veltarel.ui.VPNScreen

class BottomNavItemClick(
    private val onNavItemPressed: (VPNScreen) -> Unit,
    private val item: VPNNavigationItem
) : () -> Unit {
    override fun invoke() {
        onNavItemPressed(item.screen)
    }
}
