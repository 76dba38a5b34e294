/*
 * Drives MainActivity through a Compose test rule, finding every control by its visible text and
 * waiting up to ten seconds for expected text instead of asserting at once. The private helpers
 * build each flow: signIn fills the form, tap scrolls to and clicks a label, and moveTo injects a
 * GPS fix through the shadow LocationManager and waits for the readout and weather. Most tests
 * start with signIn; some recreate the activity to sign in as the command account, and one calls
 * MissionWeather.icon directly.
 */
package com.valroria.commandcenter

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Each job as a user runs it, against the backend stand-in. */
@RunWith(AndroidJUnit4::class)
class AppTest {
    /**
     * Launches a new MainActivity for each test; activity, mainClock and activityRule all come
     * from this rule.
     */
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    /**
     * With located set, fine location is granted before sign-in; without it the home screen shows
     * NO FIX and requests the permission.
     */
    private fun signIn(email: String = "driver@acme.test", password: String = "driver123", located: Boolean = false) {
        if (located) shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        type("DRIVER EMAIL", email)
        type("PASSWORD", password)
        tap("SIGN IN")
    }

    private fun type(field: String, text: String) = app.onNodeWithText(field).performTextInput(text)

    /**
     * Substring matching lets a label match inside a longer line, and an empty list means no match
     * rather than a failure, which the absence checks rely on.
     */
    private fun nodes(text: String) = app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes()

    /**
     * Indexing the first node throws when nothing matches, so callers wait for the text first.
     */
    private fun textOf(text: String) = nodes(text)[0].config[SemanticsProperties.Text].joinToString()

    /**
     * Polls the tree and throws a timeout error if the text has not appeared within 10 s.
     */
    private fun waitFor(text: String) = app.waitUntil(timeoutMillis = 10_000) { nodes(text).isNotEmpty() }

    /**
     * Unlike nodes, matching is exact by default, and the first match wins.
     */
    private fun tap(text: String, substring: Boolean = false) {
        waitFor(text)
        // Scrolls first so that labels below the visible part of a scrolling screen can be
        // clicked.
        app.onAllNodesWithText(text, substring)[0].performScrollTo().performClick()
    }

    private fun moveTo(latitude: Double, longitude: Double) {
        // Waits for the GPS readout to exist before simulating, then waits for it to show the new
        // fix to five decimals, e.g. 33.448 becomes "33.44800, -112.07400".
        waitFor("GPS //")
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // These fixed values feed the VEHICLE readings checked later: 10 m/s is about 22.4 mph
            // (22), 100 m is about 328 ft, and 5 m is about 16.4 ft (16).
            altitude = 100.0
            speed = 10f
            bearing = 90f
            accuracy = 5f
        }
        shadowOf(app.activity.getSystemService(LocationManager::class.java)).simulateLocation(location)
        waitFor("GPS // %.5f, %.5f".format(latitude, longitude))
        waitFor("SUNRISE")
    }

    @Test
    fun startShowsTheSignInFormWhoseErrorsAreTheServersMessages() {
        // Prints the semantics tree to standard output and asserts nothing.
        println(app.onRoot().printToString())
        signIn(password = "wrong")
        waitFor("Invalid login credentials")
        app.activityRule.scenario.recreate()
        signIn(password = "")
        waitFor("Email and password are required")
    }

    @Test
    fun homeShowsTheDriverAndTheTourAndItsTilesOpenTheirScreens() {
        signIn()
        waitFor("Dana Reyes // DRIVER #417 // Ford Transit 250")
        // Steps through all eight tour cards; after the last one, no text containing "TOUR "
        // remains.
        repeat(8) { tap("TOUR ${it + 1}/8", substring = true) }
        assertEquals(0, nodes("TOUR ").size)
        waitFor("GPS // NO FIX // LOCATION PERMISSION REQUIRED")
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(app.activity).lastRequestedPermission.requestedPermissions[0])
        // Expected text for each tile in order; a driver sees ADMIN ACCESS on both DISPATCH and
        // EMERGENCY.
        val shown = listOf("Road closure", "ADMIN ACCESS", "ADMIN ACCESS", "Ava Stone // ava@example.com // 555-0101\n12 Oak St\nUnit 4\nPhoenix, AZ 85004\nUS")
        listOf("COMMS", "DISPATCH", "EMERGENCY", "PORTAL").zip(shown).forEach { (tile, text) ->
            tap(tile)
            waitFor(text)
            tap("\u2190 HOME")
        }
        tap("NAVIGATION")
        // Matches the tail of the settings string and the camera mode that MapboxMap prints.
        waitFor("puckBearingEnabled=true, puckBearing=HEADING) // CAMERA FOLLOWING PUCK")
        tap("\u2190 COMMAND CENTER")
        tap("REPLAY TOUR")
        waitFor("TOUR 1/8 // NAVIGATION OPENS NAVIGATION")
    }

    @Test
    fun liveGpsGivesTheReadoutVehicleReadingsAndWeatherOfThePlace() {
        signIn(located = true)
        moveTo(33.448, -112.074)
        val phoenix = textOf("SUNRISE")
        moveTo(61.2, -149.9)
        // Sunrise must change between the two places, so the weather follows the fix.
        app.waitUntil(timeoutMillis = 10_000) { textOf("SUNRISE") != phoenix }
        tap("VEHICLE")
        waitFor("SPEED // 22 MPH\nALTITUDE // 328 FT\nBEARING // 90°\nACCURACY // 16 FT")
    }

    @Test
    fun weatherIconFollowsCodeThenTemperatureThenTimeOfDay() {
        val day = MissionWeather(temperatureF = 70, weatherCode = 0, sunriseLocal = "06:30", sunsetLocal = "18:00")
        // Minute values are since midnight against sunrise 06:30 (390) and sunset 18:00 (1080):
        // 420 gives sunrise, 720 day, 1050 sunset, 1320 night.
        val icons = listOf(95, 65, 61, 71, 45, 6, 3).map { day.copy(weatherCode = it).icon(720) } +
            listOf(104, 40).map { day.copy(temperatureF = it).icon(720) } + listOf(420, 720, 1050, 1320).map { day.icon(it) }
        assertEquals(
            "thunder heavy_rain rain freezing fog dust cloudy extreme_heat cold sunrise day sunset night",
            icons.joinToString(" ") { app.activity.resources.getResourceEntryName(it).removePrefix("stpg_weather_") },
        )
    }

    @Test
    fun aMissionRecordsItsFirstViewOnceAndCompletes() {
        signIn()
        val viewed = List(2) {
            if (it == 1) tap("\u2190 HOME")
            tap("MISSIONS")
            tap("Downtown Morning Run", substring = true)
            // Waits until a value follows the label, then reads it; both visits must give the same
            // text.
            waitFor("FIRST VIEWED // 20")
            textOf("FIRST VIEWED")
        }
        assertEquals(viewed[0], viewed[1])
        tap("COMPLETE")
        waitFor("COMPLETED // 20")
    }

    @Test
    fun theDriverAsksForHelpAndCommandAnswersThenTransmitsADispatch() {
        signIn(located = true)
        moveTo(33.5, -112.1)
        tap("ASSIST")
        tap("MEDICAL")
        // The trailing space is absent in the later expected texts.
        type("MESSAGE // WHAT HAPPENED?", "Flat tire ")
        tap("SEND")
        tap("SECURITY")
        waitFor("MEDICAL // Flat tire // ")
        tap("SEND")
        // The second request has an empty message, so two separators stand together.
        waitFor("SECURITY //  // ")
        tap("CANCEL")
        app.waitUntil(timeoutMillis = 10_000) { nodes("SECURITY //  // ").isEmpty() }
        app.activityRule.scenario.recreate()
        signIn("command@acme.test", "command123")
        tap("EMERGENCY")
        waitFor("MEDICAL // Flat tire\n33.5, -112.1")
        tap("NAVIGATE TO DRIVER")
        assertEquals("google.navigation:q=33.5,-112.1", shadowOf(app.activity).nextStartedActivity.dataString)
        // Resolves every open request one at a time, waiting for RESOLVING to clear before looking
        // again.
        while (nodes("RESOLVE").isNotEmpty()) {
            tap("RESOLVE")
            app.waitUntil(timeoutMillis = 10_000) { nodes("RESOLVING").isEmpty() }
        }
        waitFor("ALL CLEAR")
        tap("\u2190 HOME")
        tap("DISPATCH")
        tap("NEW DISPATCH")
        type("DISPATCH SUBJECT", "Fuel stop")
        type("MESSAGE TO ALL DRIVERS", "Refuel at depot 2")
        tap("SEND")
        waitFor("DISPATCH TRANSMITTED // ALL DRIVERS")
        tap("\u2190 HOME")
        tap("COMMS")
        waitFor("Fuel stop\nRefuel at depot 2")
    }

    @Test
    fun newOrdersAndRequestsRaiseBannersOnTheNextRefresh() {
        signIn("command@acme.test", "command123")
        waitFor("Morgan Hale")
        // Casting fails with an exception if the driver cannot sign in.
        val token = runBlocking { (signInToSupabase("driver@acme.test", "driver123") as AuthResult.Success).session.accessToken }
        val order = Request.Builder().url("${StpgSettings.SUPABASE_URL}/rest/v1/store_orders").header("Authorization", "Bearer $token")
        repeat(2) {
            runBlocking { createAssistanceRequest(token, "MECHANICAL", "Engine light $it", 1.0, 2.0) }
            OkHttpClient().newCall(order.post("""{"product_name": "Lamp $it"}""".toRequestBody()).build()).execute().close()
            // Moves the Compose clock 35 s ahead so that the next refresh runs.
            app.mainClock.advanceTimeBy(35_000)
            waitFor("NEW ASSISTANCE REQUEST")
            if (it == 0) {
                tap("VIEW REQUEST")
                waitFor("Engine light 0")
                tap("VIEW ORDER")
                waitFor("Lamp 0 x1")
            } else {
                // Dismisses both banners; afterwards no text containing "NEW " may remain.
                repeat(2) { tap("DISMISS") }
            }
        }
        assertEquals(0, nodes("NEW ").size)
    }
}
