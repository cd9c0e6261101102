package app.veltarel.veltarel.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.veltarel.veltarel.data.VpnRepository
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.ui.state.LocationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LocationViewModel(private val vpnRepository: VpnRepository) : ViewModel() {
    val locationState = MutableStateFlow<LocationState>(LocationState.Loading)
    val searchText = MutableStateFlow("")
    val selectedLocation = vpnRepository.selectedLocation

    init {
        load()
    }

    fun load() {
        locationState.value = LocationState.Loading
        viewModelScope.launch {
            locationState.value = vpnRepository.locationState()
        }
    }

    fun select(location: Location?) {
        selectedLocation.value = location
    }
}

internal suspend fun VpnRepository.locationState(): LocationState = locations().fold(
    { LocationState.Locations(it) },
    { LocationState.Error(it.message ?: "Could not load the locations") }
)
