package app.veltarel.veltarel.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.veltarel.veltarel.data.VpnRepository
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.service.ServiceConnectionManager
import app.veltarel.veltarel.ui.state.HomeUiState
import app.veltarel.veltarel.ui.state.LocationState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    private val serviceConnectionManager: ServiceConnectionManager,
    private val vpnRepository: VpnRepository,
) : ViewModel() {
    val vpnState = serviceConnectionManager.vpnState
    val messages = serviceConnectionManager.messages
    val locationState = MutableStateFlow<LocationState>(LocationState.Loading)
    private val favorites = MutableStateFlow(emptySet<String>())
    val homeUiState = combine(vpnRepository.selectedLocation, favorites, ::HomeUiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, HomeUiState())

    init {
        serviceConnectionManager.bind()
        viewModelScope.launch {
            locationState.value = vpnRepository.locationState()
        }
    }

    /** The locations with the lowest estimates. */
    fun recommended(state: LocationState): List<Location> =
        (state as? LocationState.Locations)?.locations.orEmpty().filter { it.estimate != null }.sortedBy { it.estimate }.take(3)

    fun setFavorite(location: Location, favorite: Boolean) =
        favorites.update { if (favorite) it + location.code else it - location.code }

    fun connect(location: Location) = serviceConnectionManager.connect(location)

    fun disconnect() = serviceConnectionManager.disconnect()

    fun dismissMessage() = serviceConnectionManager.dismissMessage()
}
