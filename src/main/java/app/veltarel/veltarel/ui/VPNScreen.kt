/*
 * Enumerates the four screens of the app's UI, one constant per destination.
 */
package app.veltarel.veltarel.ui

enum class VPNScreen {
    Login,
    Home,
    Location,
    Settings
}
