/*
 * Wraps a SignOutState that starts at NotSignedOut before any sign-out begins.
 */
package app.veltarel.veltarel.ui.state

data class SignOutUiState(
    val signOutState: SignOutState = SignOutState.NotSignedOut,
)
