// Stand-in for the Mapbox Maps SDK, which is not served here: only the members the app calls.
package com.mapbox.maps.extension.compose.ornaments.scalebar

object MapScaleBarScope
