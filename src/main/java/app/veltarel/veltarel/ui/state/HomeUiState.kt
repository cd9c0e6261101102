package app.veltarel.veltarel.ui.state

import app.veltarel.veltarel.model.Location

/**
 * favorites holds location codes.
 */
data class HomeUiState(
    val selectedLocation: Location? = null,
    val favorites: Set<String> = emptySet(),
)
