// Stand-in for the Mapbox Maps SDK (not served here): the members the app calls.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing

data class LocationComponentSettings(
    var enabled: Boolean = false,
    var locationPuck: LocationPuck2D? = null,
    var puckBearingEnabled: Boolean = false,
    var puckBearing: PuckBearing = PuckBearing.HEADING,
)

class LocationComponentPlugin internal constructor(private val view: MapView) {
    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        view.locationSettings.value = view.locationSettings.value.copy().apply(block)
    }
}

val MapView.location: LocationComponentPlugin get() = LocationComponentPlugin(this)

fun createDefault2DPuck(withBearing: Boolean = false) = LocationPuck2D(withBearing)
