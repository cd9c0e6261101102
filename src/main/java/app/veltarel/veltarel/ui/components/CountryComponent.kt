/*
 * Renders one country as a card with its name above a stacked list of its locations. Each location
 * row gets the same in-progress flag, selection predicate and selection callback, passed through
 * unchanged, so this card keeps no state of its own.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.veltarel.veltarel.model.Country
import app.veltarel.veltarel.model.Location

@Composable
fun CountryComponent(
    isVpnSessionActivityInProgress: Boolean,
    country: Country,
    isSelectedLocation: (location: Location) -> Boolean,
    onLocationSelected: (location: Location) -> Unit
) {
    // animateContentSize makes the card animate its height whenever its content size changes, for
    // example when the number of locations changes.
    Card(modifier = Modifier.fillMaxWidth().animateContentSize()) {
        Column(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the start padding is non-zero (12dp), which indents the country name relative
            // to the card's inner 10dp padding.
            Text(
                modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                text = country.name,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Rows follow the order of country.locations. An empty list leaves a card showing
                // just the name.
                country.locations.forEach { location ->
                    LocationComponent(
                        isVpnSessionActivityInProgress,
                        location,
                        isSelectedLocation,
                        onLocationSelected
                    )
                }
            }
        }
    }
}
