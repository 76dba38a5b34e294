/*
 * Records when something was first viewed and completed, as plain strings.
 */
package com.valroria.commandcenter

internal data class StpgMissionInteraction(
    val firstViewedAt: String,
    val completedAt: String
)
