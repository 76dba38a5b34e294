// Stand-in for the Mapbox Maps SDK (not served here): the members the app calls.
package com.mapbox.maps

import androidx.compose.runtime.mutableStateOf
import com.mapbox.maps.plugin.locationcomponent.LocationComponentSettings

class MapView internal constructor() {
    internal val locationSettings = mutableStateOf(LocationComponentSettings())
}
