package com.valroria.commandcenter

/**
 * Defaults describe the state before data arrives: every reading null, condition ACQUIRING.
 */
private data class MissionWeather(
    val temperatureF: Int? = null,
    val condition: String = "ACQUIRING",
    val windMph: Int? = null,
    val humidityPercent: Int? = null,
    val weatherCode: Int? = null,
    val sunriseLocal: String? = null,
    val sunsetLocal: String? = null,
)
