// Stand-in for the Mapbox Maps SDK.
package com.mapbox.maps.extension.compose.ornaments.scalebar

object MapScaleBarScope
