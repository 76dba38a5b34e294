// Stand-in for the Mapbox Maps SDK.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PuckBearing

data class LocationComponentSettings(
    var enabled: Boolean = false,
    var locationPuck: LocationPuck2D? = null,
    var puckBearingEnabled: Boolean = false,
    var puckBearing: PuckBearing = PuckBearing.HEADING,
)

data class LocationPuck2D(val withBearing: Boolean)

/**
 * Returns the view itself, not a separate location plugin.
 */
val MapView.location get() = this

fun createDefault2DPuck(withBearing: Boolean) = LocationPuck2D(withBearing)
