// Stand-in for the Mapbox Maps SDK, which is not served here: only the members the app calls.
package com.mapbox.maps.plugin

enum class PuckBearing { HEADING, COURSE }

data class LocationPuck2D(val withBearing: Boolean)
