/*
 * Holds one location snapshot; the defaults mean no permission and no fix, with optional readings
 * null.
 */
package com.valroria.commandcenter

data class LiveGps(
    val hasPermission: Boolean = false,
    val hasFix: Boolean = false,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val altitudeFeet: Int? = null,
    val speedMph: Int? = null,
    val accuracyFeet: Int? = null,
    val bearingDegrees: Int? = null,
)
