package com.valroria.commandcenter

import kotlin.math.abs

/**
 * Defaults describe the state before data arrives: every reading null, condition ACQUIRING.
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

/**
 * The condition text for a WMO weather code, as the forecast call gives it.
 */
internal fun weatherCondition(code: Int) = when (code) {
    0 -> "CLEAR"
    1, 2 -> "PARTLY CLOUDY"
    3 -> "OVERCAST"
    in 4..9 -> "DUST"
    45, 48 -> "FOG"
    in 51..57 -> "DRIZZLE"
    in 61..67, in 80..82 -> "RAIN"
    in 71..77, 85, 86 -> "SNOW"
    in 95..99 -> "THUNDERSTORM"
    else -> "UNKNOWN"
}

private fun minuteOfDay(localTime: String) = localTime.split(':').let { it[0].toInt() * 60 + it[1].toInt() }

/**
 * The icon for this weather: the weather code first, then the temperature, then the time of day
 * (minutes since midnight) against sunrise and sunset, within 45 minutes of either.
 */
internal fun MissionWeather.icon(minute: Int): Int {
    val code = weatherCode ?: 0
    val temperature = temperatureF ?: 60
    val sunrise = sunriseLocal?.let(::minuteOfDay)
    val sunset = sunsetLocal?.let(::minuteOfDay)
    return when {
        code >= 95 -> R.drawable.stpg_weather_thunder
        code == 65 || code == 67 || code == 82 -> R.drawable.stpg_weather_heavy_rain
        code in 51..67 || code in 80..82 -> R.drawable.stpg_weather_rain
        code in 71..77 || code == 85 || code == 86 || temperature <= 32 -> R.drawable.stpg_weather_freezing
        code == 45 || code == 48 -> R.drawable.stpg_weather_fog
        code in 4..9 -> R.drawable.stpg_weather_dust
        temperature >= 100 -> R.drawable.stpg_weather_extreme_heat
        temperature <= 45 -> R.drawable.stpg_weather_cold
        code == 3 -> R.drawable.stpg_weather_cloudy
        sunrise == null || sunset == null -> R.drawable.stpg_weather_day
        abs(minute - sunrise) <= 45 -> R.drawable.stpg_weather_sunrise
        abs(minute - sunset) <= 45 -> R.drawable.stpg_weather_sunset
        minute < sunrise || minute > sunset -> R.drawable.stpg_weather_night
        else -> R.drawable.stpg_weather_day
    }
}
