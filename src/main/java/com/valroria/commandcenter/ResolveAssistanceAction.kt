/*
 * Returns a click handler that resolves one assistance request in a coroutine from the
 * composition's scope. It skips the work when the token is null or blank; success increments
 * refreshKey and failure sets errorMessage.
 */
package com.valroria.commandcenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun resolveAssistanceAction(
    accessToken: String?,
    request: StpgAssistanceRequest,
    refreshKey: MutableState<Int>,
    errorMessage: MutableState<String?>,
    resolvingId: MutableState<String?>
): () -> Unit {
    val scope = rememberCoroutineScope()
    return {
        if (!accessToken.isNullOrBlank()) {
            // Storing the id rather than a boolean lets a caller tell which request is being
            // resolved.
            resolvingId.value = request.id
            scope.launch {
                try {
                    resolveAssistanceRequest(
                        accessToken = accessToken,
                        requestId = request.id
                    )
                    refreshKey.value = refreshKey.value + 1
                } catch (e: Exception) {
                    errorMessage.value = e.message ?: "Unable to resolve request"
                } finally {
                    resolvingId.value = null
                }
            }
        }
    }
}
