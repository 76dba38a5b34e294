/*
 * An effect result whose dispose does nothing, for effects with nothing to release.
 */
package com.valroria.commandcenter

import androidx.compose.runtime.DisposableEffectResult

internal class RememberLiveGpsDisposeNoop : DisposableEffectResult {
    override fun dispose() {
    }
}
