// Stand-in for the Mapbox Maps SDK (not served here): the members the app calls.
package com.mapbox.maps.extension.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import kotlinx.coroutines.CoroutineScope

private val LocalMapView = staticCompositionLocalOf { MapView() }

/** Draws no map: it shows the puck settings and whether the camera follows the puck. */
@Composable
fun MapboxMap(
    modifier: Modifier,
    mapViewportState: MapViewportState,
    scaleBar: @Composable MapScaleBarScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val view = remember { MapView() }
    val camera = if (mapViewportState.followingPuck.value) "FOLLOWING PUCK" else "FREE"
    Text("MAP STAND-IN // ${view.locationSettings.value} // CAMERA $camera", modifier)
    MapScaleBarScope.scaleBar()
    CompositionLocalProvider(LocalMapView provides view, content)
}

@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(MapView) -> Unit) {
    val view = LocalMapView.current
    LaunchedEffect(key1) { block(view) }
}
