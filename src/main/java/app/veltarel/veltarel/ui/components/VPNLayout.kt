package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.veltarel.veltarel.R

/**
 * Bold title text, typed as a plain composable lambda so it can fill a title slot.
 */
val vpnTitle: @Composable () -> Unit = {
    Text(
        "VeltaRel",
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Drawable tinted by Icon with the ambient content color, fixed at 26dp regardless of its
 * intrinsic size.
 */
val vpnLogo: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.veltarel),
        contentDescription = "veltarel logo",
        modifier = Modifier.size(26.dp),
    )
}
