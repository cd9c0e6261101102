/*
 * Builds a single ViewModel factory whose initializers create the sign-in, location and home view
 * models from dependencies held in the application's container. Each initializer takes the
 * Application from the creation extras and casts it to VPNApplication, so a different Application
 * class makes the cast throw ClassCastException.
 */
package app.veltarel.veltarel.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.veltarel.veltarel.VPNApplication
import app.veltarel.veltarel.ui.viewmodels.HomeViewModel
import app.veltarel.veltarel.ui.viewmodels.LocationViewModel
import app.veltarel.veltarel.ui.viewmodels.SignInViewModel

object VPNAppViewModelProvider {
    /**
     * The factory runs the initializer whose declared ViewModel class matches the class being
     * requested.
     */
    val factory = viewModelFactory {
        initializer {
            val application =
                this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as VPNApplication
            SignInViewModel(
                application.container.serviceConnectionManager,
                application.container.vpnRepository
            )
        }
        initializer {
            val application =
                this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as VPNApplication
            LocationViewModel(
                application.container.vpnRepository
            )
        }
        initializer {
            val application =
                this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as VPNApplication
            HomeViewModel(
                application.container.serviceConnectionManager,
                application.container.vpnRepository
            )
        }
    }
}
