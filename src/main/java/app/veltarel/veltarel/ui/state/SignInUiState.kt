/*
 * Holds the sign-in form fields, the password visibility and the sign-in progress, which starts at
 * CheckingLocal.
 */
package app.veltarel.veltarel.ui.state

data class SignInUiState(
    val email: String = "",
    val password: String = "",
    val passwordVisible: Boolean = false,
    val signInState: SignInState = SignInState.CheckingLocal,
)
