package app.veltarel.veltarel.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.veltarel.veltarel.data.VpnRepository
import app.veltarel.veltarel.service.ServiceConnectionManager
import app.veltarel.veltarel.ui.state.SignInState
import app.veltarel.veltarel.ui.state.SignInUiState
import app.veltarel.veltarel.ui.state.SignOutState
import app.veltarel.veltarel.ui.state.SignOutUiState
import app.veltarel.veltarel.ui.state.VpnUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignInViewModel(
    private val serviceConnectionManager: ServiceConnectionManager,
    private val vpnRepository: VpnRepository,
) : ViewModel() {
    val uiState = MutableStateFlow(SignInUiState())
    val signOutUiState = MutableStateFlow(SignOutUiState())
    val email get() = vpnRepository.email

    init {
        viewModelScope.launch {
            val signedIn = vpnRepository.device() != null
            uiState.update { it.copy(signInState = if (signedIn) SignInState.SignedIn else SignInState.NotSignedIn) }
        }
    }

    fun onEmailChange(email: String) = uiState.update { it.copy(email = email) }

    fun onPasswordChange(password: String) = uiState.update { it.copy(password = password) }

    fun signIn() {
        val (email, password) = uiState.value
        if (email.isBlank() || password.isBlank()) {
            uiState.update { it.copy(signInState = SignInState.SignInError("Enter your email and password")) }
            return
        }
        uiState.update { it.copy(signInState = SignInState.SigningIn) }
        viewModelScope.launch {
            val result = vpnRepository.signIn(email.trim(), password)
            uiState.update {
                it.copy(
                    password = "",
                    signInState = result.fold({ SignInState.SignedIn }, { e -> SignInState.SignInError(e.message ?: "Sign in failed") })
                )
            }
        }
    }

    fun signOut() {
        signOutUiState.value = SignOutUiState(SignOutState.SigningOut)
        serviceConnectionManager.disconnect()
        viewModelScope.launch {
            // the session ends with the API while the device is still registered
            serviceConnectionManager.vpnState.first { it == VpnUiState.Disconnected || it == VpnUiState.Checking }
            vpnRepository.signOut().onSuccess {
                signOutUiState.value = SignOutUiState(SignOutState.SignedOut)
                uiState.value = SignInUiState(signInState = SignInState.NotSignedIn)
            }.onFailure {
                signOutUiState.value = SignOutUiState(SignOutState.SignOutError(it.message ?: "Sign out failed"))
            }
        }
    }
}
