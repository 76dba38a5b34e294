// Stand-in for the Mapbox Maps SDK (not served here): the members the app calls.
package com.mapbox.maps.plugin

enum class PuckBearing { HEADING, COURSE }

data class LocationPuck2D(val withBearing: Boolean)
