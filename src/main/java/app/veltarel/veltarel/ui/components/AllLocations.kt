/*
 * Renders the location list according to LocationState: a loading view, an error view whose retry
 * calls onRefresh, or a staggered grid of countries built from the loaded locations. The selection
 * check, the selection callback and the in-progress flag pass straight through to each country
 * item.
 */
package app.veltarel.veltarel.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.model.toCountries
import app.veltarel.veltarel.ui.state.LocationState

@Composable
fun AllLocations(
    isVpnSessionActivityInProgress: Boolean,
    locationState: LocationState,
    verticalCountrySpacing: Dp,
    onRefresh: () -> Unit,
    isSelectedLocation: (Location) -> Boolean,
    onLocationSelected: (Location?) -> Unit,
) {
    // Any other LocationState subtype falls to the empty else branch and renders nothing.
    when (locationState) {
        is LocationState.Loading -> LocationsLoading()
        is LocationState.Error -> LocationsError(locationState.message, onRefresh)
        is LocationState.Locations -> {
            // Adaptive(300.dp) fits as many columns of at least 300 dp as the width allows. For
            // example, a 640 dp-wide grid gets two columns: (640 + 10) / (300 + 10) rounds down to
            // 2.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Adaptive(300.dp),
                modifier = Modifier.fillMaxHeight().animateContentSize(),
                contentPadding = PaddingValues(vertical = 10.dp),
                verticalItemSpacing = verticalCountrySpacing,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Grouping runs inside the grid's content lambda, so it is recomputed whenever
                // that lambda runs again.
                val countries = locationState.locations.toCountries()

                // Adds one CountryComponent per country, in the order toCountries returns them.
                items(countries.size) { i ->
                    CountryComponent(
                        isVpnSessionActivityInProgress = isVpnSessionActivityInProgress,
                        country = countries[i],
                        isSelectedLocation = isSelectedLocation,
                        onLocationSelected = onLocationSelected
                    )
                }
            }
        }

        else -> {}
    }
}
