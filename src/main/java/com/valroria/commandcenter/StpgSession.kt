package com.valroria.commandcenter

/** A signed-in account: isCommand is set when the sign-in answer gives the role "command". */
data class StpgSession(
    val accessToken: String,
    val userId: String,
    val isCommand: Boolean,
)
