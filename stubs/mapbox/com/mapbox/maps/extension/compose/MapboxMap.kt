// Stand-in for the Mapbox Maps SDK, which is not served here: only the members the app calls.
package com.mapbox.maps.extension.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import kotlinx.coroutines.CoroutineScope

private val LocalMapView = staticCompositionLocalOf<MapView> { error("MapEffect outside MapboxMap") }

/** Draws no map: shows its MapView's puck settings and whether the camera follows the puck. */
@Composable
fun MapboxMap(
    modifier: Modifier = Modifier,
    mapViewportState: MapViewportState = rememberMapViewportState(),
    scaleBar: (@Composable MapScaleBarScope.() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val view = remember { MapView() }
    Column(modifier) {
        Text("MAP STAND-IN // NO MAP DRAWN")
        Text("LOCATION PUCK // ${view.locationSettings.value}")
        Text(if (mapViewportState.followingPuck.value) "CAMERA // FOLLOWING PUCK" else "CAMERA // FREE")
        scaleBar?.invoke(MapScaleBarScope)
        CompositionLocalProvider(LocalMapView provides view) { content?.invoke() }
    }
}

@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(MapView) -> Unit) {
    val view = LocalMapView.current
    LaunchedEffect(key1) { block(view) }
}
