package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Slot lambda with a RowScope receiver, so it fits a Material3 button content parameter or any
 * other Row-based slot.
 */
val retryText: @Composable (RowScope.() -> Unit) = {
    Text("RETRY")
}
