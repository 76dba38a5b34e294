package com.valroria.commandcenter

/**
 * Data equality compares all five fields, createdAt included.
 */
internal data class StpgDispatch(
    val id: String,
    val subject: String,
    val message: String,
    val recipientType: String,
    val createdAt: String
)
