/*
 * Returns a click handler that posts an assistance request with the selected type, the trimmed
 * message and the latitude and longitude of the gps passed in. While the call runs, sending is
 * true; success clears the message and increments refreshKey, and failure sets errorMessage.
 */
package com.valroria.commandcenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
@Suppress("LongParameterList")
internal fun sendAssistanceAction(
    accessToken: String?,
    gps: LiveGps,
    requestType: MutableState<String>,
    message: MutableState<String>,
    refreshKey: MutableState<Int>,
    errorMessage: MutableState<String?>,
    sending: MutableState<Boolean>
): () -> Unit {
    val scope = rememberCoroutineScope()
    return {
        if (!accessToken.isNullOrBlank()) {
            sending.value = true
            scope.launch {
                try {
                    // Arguments are positional: token, type, trimmed message, latitude, longitude;
                    // only the message is trimmed.
                    createAssistanceRequest(
                        accessToken,
                        requestType.value,
                        message.value.trim(),
                        gps.latitude,
                        gps.longitude
                    )
                    message.value = ""
                    refreshKey.value = refreshKey.value + 1
                } catch (e: Exception) {
                    errorMessage.value = e.message ?: "Unable to send assistance request"
                } finally {
                    sending.value = false
                }
            }
        }
    }
}
