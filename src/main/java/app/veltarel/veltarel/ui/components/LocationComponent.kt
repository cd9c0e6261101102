/*
 * Renders one selectable location row with a country flag, the city name, an optional coloured dot
 * and a radio button. Tapping the row or the radio button sends the same location to
 * onLocationSelected, and both are disabled while isVpnSessionActivityInProgress is true. The row
 * keeps no selection state: the caller's isSelectedLocation predicate decides whether the radio
 * button is checked.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.model.LOCATION_COLD_COLOR
import app.veltarel.veltarel.model.LOCATION_WARM_COLOR

@Composable
fun LocationComponent(
    isVpnSessionActivityInProgress: Boolean,
    location: Location,
    isSelectedLocation: (Location) -> Boolean,
    onLocationSelected: (Location) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same interaction source survives recomposition and keeps feeding the row's
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The clip comes before clickable, so the unbounded ripple is still trimmed to the rounded
    // corners. While a VPN session action runs, taps on the row are ignored.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(5.dp))
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    bounded = false,
                    color = MaterialTheme.colorScheme.primary
                ),
                enabled = isVpnSessionActivityInProgress.not(),
                onClick = { onLocationSelected(location) }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        CountryIcon(
            countryCode = location.countryCode,
            modifier = Modifier.padding(start = 12.dp)
        )
        // Weight 1f gives the city all leftover width, which pushes the dot and radio button to
        // the end.
        Text(
            modifier = Modifier.weight(1f),
            text = location.city
        )
        // Copied into a local value so the null check below can smart-cast it.
        val estimate = location.estimate
        // With a null estimate no dot is drawn, and the radio button moves up next to the city
        // text.
        if (estimate != null) {
            // The limit is inclusive: an estimate of 10 shows the warm dot, and 11 shows the cold
            // one.
            if (estimate <= 10) {
                Icon(
                    modifier = Modifier
                        .size(15.dp),
                    imageVector = Icons.Rounded.Circle,
                    contentDescription = "Warm",
                    tint = LOCATION_WARM_COLOR
                )
            } else {
                Icon(
                    modifier = Modifier
                        .size(15.dp),
                    imageVector = Icons.Rounded.Circle,
                    contentDescription = "Cold",
                    tint = LOCATION_COLD_COLOR
                )
            }
        }
        // Uses the same callback and enabled rule as the row, so both tap targets behave the same
        // way.
        RadioButton(
            selected = isSelectedLocation(location),
            onClick = { onLocationSelected(location) },
            enabled = isVpnSessionActivityInProgress.not()
        )
    }
}
