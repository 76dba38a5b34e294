// Stand-in for the Mapbox Maps SDK.
package com.mapbox.maps.extension.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import kotlinx.coroutines.CoroutineScope

@Composable
fun MapboxMap(
    modifier: Modifier,
    mapViewportState: MapViewportState,
    scaleBar: @Composable MapScaleBarScope.() -> Unit,
    content: @Composable MapView.() -> Unit,
) {
    val view = remember { MapView() }
    val camera = if (mapViewportState.followingPuck.value) "FOLLOWING PUCK" else "FREE"
    // Draws no map, unlike Mapbox; only a text line of the puck settings and camera mode.
    Text("MAP STAND-IN // ${view.locationSettings.value} // CAMERA $camera", modifier)
    MapScaleBarScope.scaleBar()
    view.content()
}

@Composable
fun MapView.MapEffect(key1: Any?, block: suspend CoroutineScope.(MapView) -> Unit) = LaunchedEffect(key1) { block(this@MapEffect) }
