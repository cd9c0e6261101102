package app.veltarel.veltarel.model

import androidx.compose.ui.graphics.Color
import java.util.Locale

/**
 * These are ARGB values with full alpha.
 */
val LOCATION_WARM_COLOR = Color(0xFFE8833A)
val LOCATION_COLD_COLOR = Color(0xFF3A8EE8)

/**
 * Groups the locations by country, countries and their locations in the order first met.
 */
fun List<Location>.toCountries(): List<Country> =
    groupBy { it.country }.map { (name, locations) -> Country(name, locations) }

/**
 * n locations at random: picked from this list, or made up from ISO country codes when it is
 * empty, as previews have no API to ask.
 */
fun List<Location>.random(n: Int): List<Location> =
    if (isNotEmpty()) shuffled().take(n)
    else Locale.getISOCountries().toList().shuffled().take(n).map { code ->
        val country = Locale("", code).displayCountry
        // The made-up locations use the lowercase code as their identifiers. Their estimate is
        // from 1 to 20 inclusive.
        Location(code.lowercase(), country, code, country, code.lowercase(), estimate = (1..20).random().toShort())
    }
