// Stand-in for the Mapbox Maps SDK.
package com.mapbox.maps.plugin

enum class PuckBearing { HEADING }
