/*
 * Builds a click handler that does nothing without a non-blank access token; otherwise it sets
 * cancelling, calls cancelAssistanceRequest for this request's id in a coroutine, and then bumps
 * refreshKey on success or writes errorMessage on failure.
 */
package com.valroria.commandcenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun cancelAssistanceAction(
    accessToken: String?,
    request: StpgAssistanceRequest,
    refreshKey: MutableState<Int>,
    errorMessage: MutableState<String?>,
    cancelling: MutableState<Boolean>
): () -> Unit {
    val scope = rememberCoroutineScope()
    return {
        if (!accessToken.isNullOrBlank()) {
            cancelling.value = true
            scope.launch {
                try {
                    cancelAssistanceRequest(accessToken = accessToken, requestId = request.id)
                    refreshKey.value = refreshKey.value + 1
                } catch (e: Exception) {
                    errorMessage.value = e.message ?: "Unable to cancel request"
                } finally {
                    // The finally block clears the flag whether the call succeeds or throws.
                    cancelling.value = false
                }
            }
        }
    }
}
