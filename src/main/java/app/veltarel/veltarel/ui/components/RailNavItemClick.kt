/*
 * Makes a no-argument click callback that hands the item's screen to the given handler.
 */
package app.veltarel.veltarel.ui.components

import app.veltarel.veltarel.ui.VPNScreen

class RailNavItemClick(
    private val onNavItemPressed: (VPNScreen) -> Unit,
    private val item: VPNNavigationItem
) : () -> Unit {
    override fun invoke() {
        onNavItemPressed(item.screen)
    }
}
