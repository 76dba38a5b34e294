/*
 * Signs in through signInToSupabase, then either passes the new session to onLoggedIn or stores
 * the error message, and clears loading after either result.
 */
package com.valroria.commandcenter

import androidx.compose.runtime.MutableState

internal suspend fun loginSignIn(
    onLoggedIn: (StpgSession) -> Unit,
    email: MutableState<String>,
    password: MutableState<String>,
    errorMessage: MutableState<String>,
    loading: MutableState<Boolean>,
) {
    when (
        val authResult = signInToSupabase(
            email = email.value.trim(),
            password = password.value,
        )
    ) {
        is AuthResult.Success -> onLoggedIn(authResult.session)
        is AuthResult.Error -> errorMessage.value = authResult.message
    }
    loading.value = false
}
