package com.valroria.commandcenter

/**
 * File-private; deadline and status are plain strings with no format check.
 */
private data class StpgMission(
    val id: String,
    val title: String,
    val instructions: String,
    val deadline: String,
    val status: String
)
