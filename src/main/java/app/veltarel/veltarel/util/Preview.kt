package app.veltarel.veltarel.util

import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.model.random
import app.veltarel.veltarel.ui.state.VpnUiState

fun locationForPreview(): VpnUiState =
    VpnUiState.Connected(emptyList<Location>().random(1).first(), System.currentTimeMillis())
