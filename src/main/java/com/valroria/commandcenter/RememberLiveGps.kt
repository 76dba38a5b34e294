/*
 * Keeps a Compose state with the latest GPS fix, in feet, miles per hour and whole degrees, and
 * returns it on each recomposition. The permission flag starts from a check of the current grant.
 * The effect keyed on that flag either launches the fine-location request or registers a GPS
 * listener. The request's answer writes the flag, which restarts the effect, so a grant moves from
 * asking to listening with no further calls.
 */
package com.valroria.commandcenter

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlin.math.roundToInt

/** GPS fixes in feet, mph and degrees; fine location is asked for when missing. */
@Composable
internal fun rememberLiveGps(): LiveGps {
    val context = LocalContext.current
    var granted by remember {
        mutableStateOf(context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }
    var gps by remember { mutableStateOf(LiveGps()) }
    // Apart from the initial check, this callback is the only writer of the flag.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted = it }
    DisposableEffect(granted) {
        // Copying the flag into the current value lets callers tell a missing permission from a
        // missing fix.
        gps = gps.copy(hasPermission = granted)
        if (!granted) {
            permission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return@DisposableEffect RememberLiveGpsDisposeNoop()
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Android reports metres and metres per second, so 3.28084 gives feet and 2.23694 gives
        // mph. For example, a 100 m altitude becomes 328 ft. Any reading the fix lacks stays null.
        val listener = LocationListener { location ->
            gps = LiveGps(
                true, true, location.latitude, location.longitude,
                if (location.hasAltitude()) (location.altitude * 3.28084).roundToInt() else null,
                if (location.hasSpeed()) (location.speed * 2.23694).roundToInt() else null,
                if (location.hasAccuracy()) (location.accuracy * 3.28084).roundToInt() else null,
                if (location.hasBearing()) location.bearing.roundToInt() else null,
            )
        }
        // A zero minimum time and zero minimum distance ask for every fix the provider produces.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener)
        // Compose runs the result's dispose when the flag changes or the caller leaves
        // composition.
        RememberLiveGpsDisposeListener(this, manager, listener)
    }
    return gps
}
