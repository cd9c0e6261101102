package app.veltarel.veltarel.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.veltarel.veltarel.ui.VPNScreen
import app.veltarel.veltarel.ui.components.vpnLogo
import app.veltarel.veltarel.ui.components.vpnTitle
import app.veltarel.veltarel.ui.state.SignInState
import app.veltarel.veltarel.ui.state.SignInUiState

@Composable
fun SignInScreen(
    screenSize: WindowSizeClass,
    signInUiState: SignInUiState,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    navigate: (VPNScreen) -> Unit,
    onSignInTap: () -> Unit,
    onSignUpTap: () -> Unit,
) {
    val state = signInUiState.signInState
    LaunchedEffect(state) {
        if (state == SignInState.SignedIn) navigate(VPNScreen.Home)
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    ) {
        vpnLogo()
        vpnTitle()
        val fieldModifier = Modifier.widthIn(max = if (screenSize.widthSizeClass == WindowWidthSizeClass.Compact) 360.dp else 480.dp)
        OutlinedTextField(
            value = signInUiState.email,
            onValueChange = onEmailChange,
            label = { Text("Email") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = fieldModifier,
        )
        OutlinedTextField(
            value = signInUiState.password,
            onValueChange = onPasswordChange,
            label = { Text("Password") },
            singleLine = true,
            visualTransformation = if (signInUiState.passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = fieldModifier,
        )
        when (state) {
            SignInState.CheckingLocal, SignInState.SigningIn -> CircularProgressIndicator()
            is SignInState.SignInError -> Text(state.error, color = MaterialTheme.colorScheme.error)
            else -> {}
        }
        Button(onClick = onSignInTap, enabled = state != SignInState.SigningIn) { Text("Sign in") }
        TextButton(onClick = onSignUpTap) { Text("Sign up") }
    }
}
