/*
 * Marks the active mission complete, then increments refreshKey so anything keyed on it reloads;
 * any exception's message, or a fallback text, goes to completionError.
 */
package com.valroria.commandcenter

import androidx.compose.runtime.MutableState

internal suspend fun completeMissionAndRefresh(
    accessToken: String,
    activeMission: StpgMission,
    refreshKey: MutableState<Int>,
    completionError: MutableState<String?>,
    completing: MutableState<Boolean>,
) {
    try {
        completeMissionInteraction(accessToken, activeMission.id)
        refreshKey.value += 1
    } catch (error: Exception) {
        completionError.value = error.message ?: "Unable to complete mission"
    } finally {
        // Runs on success and on failure, so completing is always reset.
        completing.value = false
    }
}
