/*
 * One assistance request: its type, message, coordinates, status and creation time, with userId
 * optional.
 */
package com.valroria.commandcenter

internal data class StpgAssistanceRequest(
    val id: String,
    val userId: String = "",
    val requestType: String,
    val message: String,
    val latitude: Double,
    val longitude: Double,
    val status: String,
    val createdAt: String,
)
