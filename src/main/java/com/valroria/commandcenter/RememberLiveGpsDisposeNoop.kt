package com.valroria.commandcenter

import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposal result with nothing to release; dispose leaves all state untouched.
 */
private class RememberLiveGpsDisposeNoop : DisposableEffectResult {
    override fun dispose() {
    }
}
