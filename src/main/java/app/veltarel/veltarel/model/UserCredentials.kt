/*
 * The email and password sent to the API when registering a device.
 */
package app.veltarel.veltarel.model

import kotlinx.serialization.Serializable

@Serializable
data class UserCredentials(
    val email: String,
    val password: String
)
