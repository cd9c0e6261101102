/*
 * Renders SignInScreen as a preview in the NotSignedIn state, with every input and navigation
 * callback a no-op.
 */
package app.veltarel.veltarel.ui.screens

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize

import app.veltarel.veltarel.ui.state.SignInState
import app.veltarel.veltarel.ui.state.SignInUiState

@Composable
internal fun SignInScreenPreviewContent() {
    // The window size class is computed from DpSize.Unspecified rather than the fixed 720 dp
    // square the home preview uses.
    SignInScreen(
        screenSize = WindowSizeClass.calculateFromSize(DpSize.Unspecified),
        signInUiState = SignInUiState(signInState = SignInState.NotSignedIn),
        onEmailChange = {},
        onPasswordChange = {},
        navigate = {},
        onSignInTap = {},
        onSignUpTap = {},
    )
}
