/*
 * Draws a navigation item's icon as a composable lambda, with the item's text as the icon's
 * content description.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class BottomNavItemIcon(private val item: VPNNavigationItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            item.icon,
            contentDescription = item.text
        )
    }
}
