package com.valroria.commandcenter

/**
 * Deadline and status are plain strings with no format check.
 */
internal data class StpgMission(
    val id: String,
    val title: String,
    val instructions: String,
    val deadline: String,
    val status: String
)
