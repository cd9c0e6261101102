package app.veltarel.veltarel.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.veltarel.veltarel.ui.components.AllLocations
import app.veltarel.veltarel.ui.components.SearchBar
import app.veltarel.veltarel.ui.state.LocationState
import app.veltarel.veltarel.ui.viewmodels.LocationViewModel

/**
 * The API's locations by country, filtered by city or country as the search text says.
 */
@Composable
fun LocationScreen(locationViewModel: LocationViewModel, isVpnSessionActivityInProgress: Boolean) {
    val locationState by locationViewModel.locationState.collectAsStateWithLifecycle()
    val searchText by locationViewModel.searchText.collectAsStateWithLifecycle()
    val selectedLocation by locationViewModel.selectedLocation.collectAsStateWithLifecycle()
    val shown = (locationState as? LocationState.Locations)?.let { state ->
        LocationState.Locations(state.locations.filter {
            it.city.contains(searchText, ignoreCase = true) || it.country.contains(searchText, ignoreCase = true)
        })
    } ?: locationState
    Column(Modifier.padding(horizontal = 16.dp)) {
        SearchBar(
            searchText = searchText,
            onSearchValueChange = { locationViewModel.searchText.value = it },
            clearSearchQuery = { locationViewModel.searchText.value = "" },
            modifier = Modifier.padding(vertical = 10.dp),
        )
        AllLocations(
            isVpnSessionActivityInProgress = isVpnSessionActivityInProgress,
            locationState = shown,
            verticalCountrySpacing = 10.dp,
            onRefresh = locationViewModel::load,
            isSelectedLocation = { it == selectedLocation },
            onLocationSelected = locationViewModel::select,
        )
    }
}
