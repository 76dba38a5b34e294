/*
 * Two-way outcome that carries either an StpgSession or an error message.
 */
package com.valroria.commandcenter

sealed class AuthResult {
    data class Success(val session: StpgSession) : AuthResult()
    data class Error(val message: String) : AuthResult()
}
