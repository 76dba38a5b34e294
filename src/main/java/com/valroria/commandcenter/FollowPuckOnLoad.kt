/*
 * Turns on the map's location puck with a bearing arrow, then moves the viewport into follow-puck
 * mode.
 */
package com.valroria.commandcenter

import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location

internal suspend fun followPuckOnLoad(
    view: MapView,
    mapViewportState: MapViewportState,
) {
    // The puck is configured and enabled before the transition so the viewport has a location to
    // follow.
    view.location.updateSettings {
        locationPuck = createDefault2DPuck(withBearing = true)
        puckBearingEnabled = true
        // HEADING turns the arrow by the device's compass heading, not its direction of travel.
        puckBearing = PuckBearing.HEADING
        enabled = true
    }
    mapViewportState.transitionToFollowPuckState()
}
