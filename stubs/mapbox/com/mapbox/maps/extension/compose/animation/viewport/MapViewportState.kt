// Stand-in for the Mapbox Maps SDK.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class MapViewportState {
    internal val followingPuck = mutableStateOf(false)

    fun transitionToFollowPuckState() {
        // Only sets a flag; no camera moves.
        followingPuck.value = true
    }
}

@Composable
fun rememberMapViewportState() = remember { MapViewportState() }
