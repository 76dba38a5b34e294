package com.valroria.commandcenter

import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * MainActivity as a user meets it, against the backend stand-in that the build starts.
 */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    fun moveTo(latitude: Double, longitude: Double) {
        waitFor("GPS //")
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = longitude
        location.altitude = 100.0
        location.speed = 10f
        location.bearing = 90f
        location.accuracy = 5f
        location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        shadowOf(app.activity.getSystemService(LocationManager::class.java)).simulateLocation(location)
    }

    fun signIn(email: String = "driver@acme.test", password: String = "driver123") {
        app.onNodeWithText("DRIVER EMAIL").performTextInput(email)
        app.onNodeWithText("PASSWORD").performTextInput(password)
        tap("SIGN IN")
    }

    fun waitFor(text: String) = app.waitUntil(timeoutMillis = 10_000) {
        app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    fun tap(text: String, substring: Boolean = false) {
        waitFor(text)
        app.onNodeWithText(text, substring).performScrollTo().performClick()
    }
}
