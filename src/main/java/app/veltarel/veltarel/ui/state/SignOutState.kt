/*
 * Lists the closed set of sign-out outcomes, and only SignOutError carries data: a message string.
 */
package app.veltarel.veltarel.ui.state

sealed class SignOutState {
    data object NotSignedOut : SignOutState()
    data object SigningOut : SignOutState()
    data object SignedOut : SignOutState()
    data class SignOutError(val error: String) : SignOutState()
}
