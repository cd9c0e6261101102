/*
 * Pairs a name with a list of Location values, without serialization annotations.
 */
package app.veltarel.veltarel.model

data class Country(
    val name: String,
    val locations: List<Location>
)
