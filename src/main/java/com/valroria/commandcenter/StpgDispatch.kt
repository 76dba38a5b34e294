package com.valroria.commandcenter

/**
 * File-private; data equality compares all five fields, createdAt included.
 */
private data class StpgDispatch(
    val id: String,
    val subject: String,
    val message: String,
    val recipientType: String,
    val createdAt: String
)
