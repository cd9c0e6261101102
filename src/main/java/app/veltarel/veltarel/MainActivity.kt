/*
 * Sets the activity's Compose content to VPNApp, wrapped in the Material theme and a surface.
 */
package app.veltarel.veltarel

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import app.veltarel.veltarel.ui.VPNApp

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface {
                    // The size class comes from this activity's window, so VPNApp can fit its
                    // layout to the current width and height.
                    VPNApp(calculateWindowSizeClass(this))
                }
            }
        }
    }
}
