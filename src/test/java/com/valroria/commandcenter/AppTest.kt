package com.valroria.commandcenter

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** MainActivity as a user meets it, against the backend stand-in that the build starts. */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    fun signIn(email: String = "driver@acme.test", password: String = "driver123", located: Boolean = false) {
        if (located) shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        type("DRIVER EMAIL", email)
        type("PASSWORD", password)
        tap("SIGN IN")
    }

    fun type(field: String, text: String) = app.onNodeWithText(field).performTextInput(text)

    fun nodes(text: String) = app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes()

    fun textOf(text: String) = nodes(text)[0].config[SemanticsProperties.Text].joinToString()

    fun waitFor(text: String) = app.waitUntil(timeoutMillis = 10_000) { nodes(text).isNotEmpty() }

    fun tap(text: String, substring: Boolean = false) {
        waitFor(text)
        app.onAllNodesWithText(text, substring)[0].performScrollTo().performClick()
    }

    fun moveTo(latitude: Double, longitude: Double) {
        waitFor("GPS //")
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = longitude
        location.altitude = 100.0
        location.speed = 10f
        location.bearing = 90f
        location.accuracy = 5f
        shadowOf(app.activity.getSystemService(LocationManager::class.java)).simulateLocation(location)
    }
}
