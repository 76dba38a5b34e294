// Stand-in for the Mapbox Maps SDK, which is not served here: only the members the app calls.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

class MapViewportState {
    var followingPuck by mutableStateOf(false)
        private set

    fun transitionToFollowPuckState() {
        followingPuck = true
    }
}

@Composable
fun rememberMapViewportState(): MapViewportState = remember { MapViewportState() }
