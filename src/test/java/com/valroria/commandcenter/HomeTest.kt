package com.valroria.commandcenter

import android.Manifest
import android.location.LocationManager
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    private fun weatherText() = app.onAllNodesWithText("WEATHER // ", substring = true).fetchSemanticsNodes()
        .single().config.toString()

    @Test
    fun homeShowsTheDriverAndEachTileOpensItsScreen() {
        signIn()
        waitFor("Dana Reyes // DRIVER #417 // Ford Transit 250")
        val screens = mapOf("COMMS" to "Road closure", "MISSIONS" to "Warehouse Restock", "ASSIST" to "REQUEST TYPE",
            "VEHICLE" to "SPEED //", "PORTAL" to "Field Radio", "DISPATCH" to "ADMIN ACCESS", "EMERGENCY" to "ADMIN ACCESS")
        screens.forEach { (tile, shown) ->
            tap(tile)
            waitFor(shown)
            tap("\u2190 HOME")
            waitFor("MISSION STATUS")
        }
        tap("NAVIGATION")
        waitFor("CAMERA // FOLLOWING PUCK")
        waitFor("puckBearingEnabled=true, puckBearing=HEADING")
        tap("\u2190 COMMAND CENTER")
        waitFor("MISSION STATUS")
    }

    @Test
    fun tourPlaysAfterTheFirstSignInAndReplays() {
        signIn()
        repeat(8) { tap("TOUR ${it + 1}/8", substring = true) }
        waitFor("REPLAY TOUR")
        assertEquals(0, app.onAllNodesWithText("TOUR 1/8", substring = true).fetchSemanticsNodes().size)
        tap("REPLAY TOUR")
        waitFor("TOUR 1/8 // NAVIGATION")
    }

    @Test
    fun liveGpsGivesTheReadoutVehicleReadingsAndWeatherOfThePlace() {
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        signIn()
        waitFor("GPS // NO FIX")
        moveTo(33.448, -112.074)
        waitFor("GPS // 33.44800, -112.07400")
        waitFor("SUNRISE 0")
        val phoenix = weatherText()
        moveTo(61.2, -149.9)
        waitFor("GPS // 61.20000")
        app.waitUntil(timeoutMillis = 10_000) { weatherText() != phoenix && "SUNRISE 0" in weatherText() }
        tap("VEHICLE")
        waitFor("SPEED // 22 MPH\nALTITUDE // 328 FT\nBEARING // 90°\nACCURACY // 16 FT")
    }

    @Test
    fun withoutPermissionTheReadoutHasNoFixAndAsksForIt() {
        signIn()
        waitFor("GPS // NO FIX // LOCATION PERMISSION REQUIRED")
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(app.activity).lastRequestedPermission.requestedPermissions[0])
    }

    @Test
    fun weatherIconFollowsCodeThenTemperatureThenTimeOfDay() {
        val day = MissionWeather(temperatureF = 70, weatherCode = 0, sunriseLocal = "06:30", sunsetLocal = "18:00")
        val noon = 12 * 60
        mapOf(
            95 to R.drawable.stpg_weather_thunder, 65 to R.drawable.stpg_weather_heavy_rain, 61 to R.drawable.stpg_weather_rain,
            71 to R.drawable.stpg_weather_freezing, 45 to R.drawable.stpg_weather_fog, 6 to R.drawable.stpg_weather_dust,
            3 to R.drawable.stpg_weather_cloudy, 0 to R.drawable.stpg_weather_day,
        ).forEach { (code, icon) -> assertEquals("code $code", icon, day.copy(weatherCode = code).icon(noon)) }
        assertEquals(R.drawable.stpg_weather_extreme_heat, day.copy(temperatureF = 104).icon(noon))
        assertEquals(R.drawable.stpg_weather_cold, day.copy(temperatureF = 40).icon(noon))
        assertEquals(R.drawable.stpg_weather_freezing, day.copy(temperatureF = 20).icon(noon))
        assertEquals(R.drawable.stpg_weather_sunrise, day.icon(7 * 60))
        assertEquals(R.drawable.stpg_weather_sunset, day.icon(17 * 60 + 30))
        assertEquals(R.drawable.stpg_weather_night, day.icon(22 * 60))
        assertNotEquals(R.drawable.stpg_weather_night, day.icon(noon))
    }
}
