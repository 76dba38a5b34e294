/*
 * Returns a click handler that sends an admin dispatch built from the trimmed subject and message
 * fields, with sendingDispatch raised while the call runs. Only after createAdminDispatch returns
 * are the fields cleared, the compose panel closed, a success status shown and refreshKey bumped.
 * On failure the fields stay filled and the status carries the exception message.
 */
package com.valroria.commandcenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
@Suppress("LongParameterList")
internal fun sendAdminDispatchAction(
    accessToken: String?,
    dispatchSubject: MutableState<String>,
    dispatchMessage: MutableState<String>,
    composeOpen: MutableState<Boolean>,
    sendStatus: MutableState<String?>,
    refreshKey: MutableState<Int>,
    sendingDispatch: MutableState<Boolean>
): () -> Unit {
    val scope = rememberCoroutineScope()
    return {
        if (!accessToken.isNullOrBlank()) {
            sendingDispatch.value = true
            scope.launch {
                try {
                    val subject = dispatchSubject.value.trim()
                    val message = dispatchMessage.value.trim()
                    createAdminDispatch(accessToken = accessToken, subject = subject, message = message)
                    dispatchSubject.value = ""
                    dispatchMessage.value = ""
                    composeOpen.value = false
                    sendStatus.value = "DISPATCH TRANSMITTED // ALL DRIVERS"
                    refreshKey.value = refreshKey.value + 1
                } catch (e: Exception) {
                    // Falls back to "Unknown error" when the exception has no message.
                    sendStatus.value = "TRANSMISSION FAILED // ${e.message ?: "Unknown error"}"
                } finally {
                    sendingDispatch.value = false
                }
            }
        }
    }
}
