/*
 * Holds one navigation destination: its target screen, its icon and its label text.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.ui.graphics.vector.ImageVector
import app.veltarel.veltarel.ui.VPNScreen

data class VPNNavigationItem(val screen: VPNScreen, val icon: ImageVector, val text: String)
