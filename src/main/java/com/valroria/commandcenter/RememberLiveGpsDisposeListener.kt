/*
 * Ends a Compose disposable effect by removing the location listener from the LocationManager;
 * runCatching swallows any exception the removal throws.
 */
package com.valroria.commandcenter

import android.location.LocationListener
import android.location.LocationManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class RememberLiveGpsDisposeListener(
    private val scope: DisposableEffectScope,
    private val manager: LocationManager,
    private val listener: LocationListener,
) : DisposableEffectResult {
    override fun dispose() {
        scope.runCatching {
            manager.removeUpdates(listener)
        }
    }
}
