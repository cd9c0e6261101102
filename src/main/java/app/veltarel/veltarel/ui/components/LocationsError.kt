/*
 * Supplies two full-width placeholder blocks with 24dp padding and centered contents: one shows an
 * error message above a button that hands taps back to the caller through onRefresh, the other
 * shows a spinner.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A top-level value, so every button receives this same lambda object on each recomposition; it
 * draws a fixed label inside the button's row.
 */
val retryText: @Composable (RowScope.() -> Unit) = {
    Text("RETRY")
}

@Composable
fun LocationsError(message: String, onRefresh: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(message)
        // The button stays enabled, so each tap calls onRefresh again, even while a reload started
        // earlier may still be running.
        Button(onClick = onRefresh, content = retryText)
    }
}

@Composable
fun LocationsLoading() {
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
