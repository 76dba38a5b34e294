// Stand-in for the Mapbox Maps SDK (not served here): the members the app calls.
package com.mapbox.maps.extension.compose.ornaments.scalebar

object MapScaleBarScope
