/*
 * Looks up a flag drawable for a country code and draws it as an untinted icon with slightly
 * rounded corners.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.veltarel.veltarel.R
import app.veltarel.veltarel.data.CountryMap

/**
 * The code is lowercased before lookup, so "DE" and "de" resolve to the same entry. The raw code
 * also serves as the content description.
 */
@Composable
fun CountryIcon(countryCode: String, modifier: Modifier = Modifier) {
    // Unknown country codes fall back to the app icon
    val flag = CountryMap.resource.getOrDefault(countryCode.lowercase(), R.drawable.veltarel)

    // Color.Unspecified keeps the drawable's own colours instead of tinting it with the theme's
    // icon colour.
    Icon(
        painter = painterResource(flag),
        contentDescription = countryCode,
        modifier = modifier.clip(RoundedCornerShape(2.dp)),
        tint = Color.Unspecified
    )
}
