// Stand-in for the Mapbox Maps SDK.
package com.mapbox.maps

import androidx.compose.runtime.mutableStateOf
import com.mapbox.maps.plugin.locationcomponent.LocationComponentSettings

class MapView internal constructor() {
    internal val locationSettings = mutableStateOf(LocationComponentSettings())

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        // Only stores the settings; nothing draws a puck.
        locationSettings.value = locationSettings.value.copy().apply(block)
    }
}
