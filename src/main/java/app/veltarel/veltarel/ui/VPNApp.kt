package app.veltarel.veltarel.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.veltarel.veltarel.VPNApplication
import app.veltarel.veltarel.ui.components.VPNLayout
import app.veltarel.veltarel.ui.screens.HomeScreen
import app.veltarel.veltarel.ui.screens.LocationScreen
import app.veltarel.veltarel.ui.screens.SettingsScreen
import app.veltarel.veltarel.ui.screens.SignInScreen
import app.veltarel.veltarel.ui.state.SignInState
import app.veltarel.veltarel.ui.state.VpnUiState
import app.veltarel.veltarel.ui.viewmodels.HomeViewModel
import app.veltarel.veltarel.ui.viewmodels.SignInViewModel

/**
 * The app's top composable: sign-in until a device is stored, then Home, Location and Settings.
 */
@Composable
fun VPNApp(screenSize: WindowSizeClass) {
    val signInViewModel: SignInViewModel = viewModel(factory = VPNAppViewModelProvider.factory)
    val signInUiState by signInViewModel.uiState.collectAsStateWithLifecycle()
    var screen by rememberSaveable { mutableStateOf(VPNScreen.Home) }
    val current = if (signInUiState.signInState == SignInState.SignedIn) screen else VPNScreen.Login
    val context = LocalContext.current
    VPNLayout(screenSize, current, { screen = it }) {
        if (current == VPNScreen.Login) {
            SignInScreen(
                screenSize = screenSize,
                signInUiState = signInUiState,
                onEmailChange = signInViewModel::onEmailChange,
                onPasswordChange = signInViewModel::onPasswordChange,
                navigate = { screen = it },
                onSignInTap = signInViewModel::signIn,
                onSignUpTap = {
                    val apiUrl = (context.applicationContext as VPNApplication).container.apiUrl
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$apiUrl/signup")))
                },
            )
            return@VPNLayout
        }
        val homeViewModel: HomeViewModel = viewModel(factory = VPNAppViewModelProvider.factory)
        val vpnState by homeViewModel.vpnState.collectAsStateWithLifecycle()
        when (current) {
            VPNScreen.Location -> LocationScreen(
                viewModel(factory = VPNAppViewModelProvider.factory),
                isVpnSessionActivityInProgress = vpnState != VpnUiState.Disconnected && vpnState != VpnUiState.Checking,
            )
            VPNScreen.Settings -> {
                val signOutUiState by signInViewModel.signOutUiState.collectAsStateWithLifecycle()
                SettingsScreen(signInViewModel.email, signOutUiState, signInViewModel::signOut)
            }
            else -> {
                val messages by homeViewModel.messages.collectAsStateWithLifecycle()
                val locationState by homeViewModel.locationState.collectAsStateWithLifecycle()
                val homeUiState by homeViewModel.homeUiState.collectAsStateWithLifecycle()
                val recommended = homeViewModel.recommended(locationState)
                HomeScreen(
                    screenSize = screenSize,
                    snackbarState = messages,
                    vpnState = vpnState,
                    locationsState = locationState,
                    homeUiState = homeUiState,
                    recommendedLocations = recommended,
                    navigate = { screen = it },
                    setFavoriteState = homeViewModel::setFavorite,
                    onAction = homeViewModel::dismissMessage,
                    onConnectTap = {
                        (homeUiState.selectedLocation ?: recommended.firstOrNull())?.let(homeViewModel::connect)
                    },
                    disconnect = homeViewModel::disconnect,
                    isFavorite = { it.code in homeUiState.favorites },
                    openUp = { screen = VPNScreen.Location },
                )
            }
        }
    }
}
