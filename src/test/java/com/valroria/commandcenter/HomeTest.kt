package com.valroria.commandcenter

import android.Manifest
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    @Test
    fun startShowsTheSignInForm() {
        waitFor("SIGN IN")
        println(app.onRoot().printToString(maxDepth = Int.MAX_VALUE))
    }

    @Test
    fun signInOpensTheCommandCenterAndErrorsShowTheServersMessage() {
        signIn(password = "wrong")
        waitFor("Invalid login credentials")
        app.activityRule.scenario.recreate()
        signIn(password = "")
        waitFor("Email and password are required")
        app.activityRule.scenario.recreate()
        signIn()
        waitFor("Dana Reyes")
    }

    @Test
    fun homeShowsTheDriverAndEachTileOpensItsScreenWithItsData() {
        signIn()
        waitFor("Dana Reyes // DRIVER #417 // Ford Transit 250")
        waitFor("GPS // NO FIX // LOCATION PERMISSION REQUIRED")
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(app.activity).lastRequestedPermission.requestedPermissions[0])
        val shown = listOf(
            "Road closure on 7th St\nUse Van Buren until noon.", "Warehouse", "REQUEST TYPE", "SPEED", "ADMIN ACCESS", "ADMIN ACCESS",
            "Field Radio x2\nAva Stone // ava@example.com // 555-0101\n12 Oak St\nUnit 4\nPhoenix, AZ 85004\nUS\npaid // captured",
        )
        listOf("COMMS", "MISSIONS", "ASSIST", "VEHICLE", "DISPATCH", "EMERGENCY", "PORTAL").zip(shown).forEach { (tile, text) ->
            tap(tile)
            waitFor(text)
            tap("\u2190 HOME")
        }
        tap("NAVIGATION")
        waitFor("puckBearingEnabled=true, puckBearing=HEADING")
        waitFor("CAMERA // FOLLOWING PUCK")
        tap("\u2190 COMMAND CENTER")
        waitFor("MISSION STATUS")
    }

    @Test
    fun tourPlaysAfterTheFirstSignInAndReplays() {
        signIn()
        repeat(8) { tap("TOUR ${it + 1}/8", substring = true) }
        tap("REPLAY TOUR")
        assertEquals(1, nodes("TOUR ").size)
        waitFor("TOUR 1/8 // NAVIGATION OPENS NAVIGATION")
    }

    @Test
    fun liveGpsGivesTheReadoutVehicleReadingsAndWeatherOfThePlace() {
        signIn(located = true)
        moveTo(33.448, -112.074)
        waitFor("GPS // 33.44800, -112.07400")
        waitFor("SUNRISE 0")
        val phoenix = textOf("SUNRISE")
        moveTo(61.2, -149.9)
        app.waitUntil(timeoutMillis = 10_000) { textOf("SUNRISE") != phoenix }
        tap("VEHICLE")
        waitFor("SPEED // 22 MPH\nALTITUDE // 328 FT\nBEARING // 90°\nACCURACY // 16 FT")
    }

    @Test
    fun weatherIconFollowsCodeThenTemperatureThenTimeOfDay() {
        val day = MissionWeather(temperatureF = 70, weatherCode = 0, sunriseLocal = "06:30", sunsetLocal = "18:00")
        val icons = listOf(95, 65, 61, 71, 45, 6, 3).map { day.copy(weatherCode = it).icon(720) } +
            listOf(104, 40, 20).map { day.copy(temperatureF = it).icon(720) } + listOf(420, 720, 1050, 1320).map { day.icon(it) }
        assertEquals(
            "thunder heavy_rain rain freezing fog dust cloudy extreme_heat cold freezing sunrise day sunset night",
            icons.joinToString(" ") { app.activity.resources.getResourceEntryName(it).removePrefix("stpg_weather_") },
        )
    }
}
