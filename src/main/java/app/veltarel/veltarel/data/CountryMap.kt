package app.veltarel.veltarel.data

import app.veltarel.veltarel.R

object CountryMap {
    /**
     * Flags are the drawables named by two-letter country codes; codes that are Java words carry
     * an underscore (as_, in_, is_, _do).
     */
    val resource: Map<String, Int> = R.drawable::class.java.fields
        .filter { it.name.trim('_').length == 2 }
        .associate { it.name.trim('_') to it.getInt(null) }
}
