package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Leading slot icon; the start padding of 12dp insets it from the field edge, while end stays
 * zero.
 */
val searchIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Search,
        "Search",
        modifier = Modifier.padding(start = 12.dp, end = 0.dp)
    )
}

/**
 * Trailing slot icon with no padding of its own.
 */
val searchCloseIcon: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        "Close"
    )
}
