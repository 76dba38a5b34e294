/*
 * Holds a mission's weather reading and turns it into display text and a drawable icon.
 * weatherCondition maps a WMO code to a label. icon checks precipitation codes first, then
 * temperature extremes and overcast, and finally where the given minute falls against sunrise and
 * sunset.
 */
package com.valroria.commandcenter

import kotlin.math.abs

/**
 * Every reading starts null and the condition starts as ACQUIRING until data arrives.
 */
internal data class MissionWeather(
    val temperatureF: Int? = null,
    val condition: String = "ACQUIRING",
    val windMph: Int? = null,
    val humidityPercent: Int? = null,
    val weatherCode: Int? = null,
    val sunriseLocal: String? = null,
    val sunsetLocal: String? = null,
)

/** The condition text for the forecast's WMO weather code. */
internal fun weatherCondition(code: Int) = when (code) {
    0 -> "CLEAR"
    1, 2 -> "PARTLY CLOUDY"
    3 -> "OVERCAST"
    in 4..9 -> "DUST"
    in 45..48 -> "FOG"
    in 51..57 -> "DRIZZLE"
    in 61..67, in 80..82 -> "RAIN"
    in 71..77, 85, 86 -> "SNOW"
    in 95..99 -> "THUNDERSTORM"
    else -> "UNKNOWN"
}

/** The icon: by code, then temperature, then the minute of the day against sunrise and sunset. */
internal fun MissionWeather.icon(minute: Int): Int {
    val code = weatherCode ?: 0
    val temperature = temperatureF ?: 60
    // Times are read as the first two characters for hours and the last two for minutes, so 06:30
    // gives 6*60+30 = 390; missing times fall back to 06:00 and 18:00.
    val (sunrise, sunset) = listOf(sunriseLocal ?: "06:00", sunsetLocal ?: "18:00")
        .map { it.take(2).toInt() * 60 + it.takeLast(2).toInt() }
    return when {
        code >= 95 -> R.drawable.stpg_weather_thunder
        code in setOf(65, 67, 82) -> R.drawable.stpg_weather_heavy_rain
        code in 51..67 || code in 80..82 -> R.drawable.stpg_weather_rain
        // Order matters: at 30°F, fog code 45 still yields the freezing icon.
        code in 71..77 || code in 85..86 || temperature <= 32 -> R.drawable.stpg_weather_freezing
        code in 45..48 -> R.drawable.stpg_weather_fog
        code in 4..9 -> R.drawable.stpg_weather_dust
        temperature >= 100 -> R.drawable.stpg_weather_extreme_heat
        temperature <= 45 -> R.drawable.stpg_weather_cold
        code == 3 -> R.drawable.stpg_weather_cloudy
        // With sunrise at 390, minute 420 is 30 away, so it gets the sunrise icon.
        abs(minute - sunrise) <= 45 -> R.drawable.stpg_weather_sunrise
        abs(minute - sunset) <= 45 -> R.drawable.stpg_weather_sunset
        minute < sunrise || minute > sunset -> R.drawable.stpg_weather_night
        else -> R.drawable.stpg_weather_day
    }
}
