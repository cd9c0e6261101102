package app.veltarel.veltarel.ui.state

import app.veltarel.veltarel.model.Location

sealed class LocationState {
    data object Loading : LocationState()
    data class Error(val message: String) : LocationState()
    data class Locations(val locations: List<Location>) : LocationState()
}
