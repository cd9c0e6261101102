package app.veltarel.veltarel.ui.state

sealed class SignInState {
    data object CheckingLocal : SignInState()
    data object NotSignedIn : SignInState()
    data object SigningIn : SignInState()
    data object SignedIn : SignInState()
    data class SignInError(val error: String) : SignInState()
}
