package com.valroria.commandcenter

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WorkTest : AppTest() {
    @Test
    fun aMissionRecordsItsFirstViewOnceAndCompletes() {
        signIn()
        val viewed = List(2) {
            if (it == 1) tap("\u2190 HOME")
            tap("MISSIONS")
            tap("Downtown Morning Run", substring = true)
            waitFor("FIRST VIEWED // 20")
            textOf("FIRST VIEWED")
        }
        assertEquals(viewed[0], viewed[1])
        tap("COMPLETE")
        waitFor("COMPLETED // 20")
    }

    @Test
    fun theDriverAsksForHelpAndCommandAnswers() {
        signIn(located = true)
        moveTo(33.5, -112.1)
        waitFor("GPS // 33.5")
        tap("ASSIST")
        tap("MEDICAL")
        type("MESSAGE // WHAT HAPPENED?", "Flat tire ")
        tap("SEND")
        tap("SECURITY")
        waitFor("MEDICAL // Flat tire // ")
        tap("SEND")
        waitFor("SECURITY //  // ")
        tap("CANCEL")
        app.waitUntil(timeoutMillis = 10_000) { nodes("SECURITY //  // ").isEmpty() }
        app.activityRule.scenario.recreate()
        signIn("command@acme.test", "command123")
        tap("EMERGENCY")
        waitFor("MEDICAL // Flat tire\n33.5, -112.1")
        tap("NAVIGATE TO DRIVER")
        assertEquals("google.navigation:q=33.5,-112.1", shadowOf(app.activity).nextStartedActivity.dataString)
        while (nodes("RESOLVE").isNotEmpty()) {
            tap("RESOLVE")
            app.waitUntil(timeoutMillis = 10_000) { nodes("RESOLVING").isEmpty() }
        }
        waitFor("ALL CLEAR")
    }

    @Test
    fun commandTransmitsADispatchToComms() {
        signIn("command@acme.test", "command123")
        tap("DISPATCH")
        tap("NEW DISPATCH")
        type("DISPATCH SUBJECT", "Fuel stop")
        type("MESSAGE TO ALL DRIVERS", "Refuel at depot 2")
        tap("SEND")
        waitFor("DISPATCH TRANSMITTED // ALL DRIVERS")
        tap("NEW DISPATCH")
        assertEquals(0, nodes("Fuel stop").size)
        tap("\u2190 HOME")
        tap("COMMS")
        waitFor("Fuel stop\nRefuel at depot 2")
    }

    @Test
    fun newOrdersAndRequestsRaiseBannersOnTheNextRefresh() {
        signIn("command@acme.test", "command123")
        waitFor("Morgan Hale")
        val token = runBlocking { (signInToSupabase("driver@acme.test", "driver123") as AuthResult.Success).session.accessToken }
        val order = Request.Builder().url("${StpgSettings.SUPABASE_URL}/rest/v1/store_orders").header("Authorization", "Bearer $token")
        repeat(2) {
            runBlocking { createAssistanceRequest(token, "MECHANICAL", "Engine light $it", 1.0, 2.0) }
            OkHttpClient().newCall(order.post("""{"product_name": "Lamp $it"}""".toRequestBody()).build()).execute().close()
            app.mainClock.advanceTimeBy(35_000)
            waitFor("NEW ASSISTANCE REQUEST")
            if (it == 0) {
                tap("VIEW REQUEST")
                waitFor("Engine light 0")
                tap("VIEW ORDER")
                waitFor("Lamp 0 x1")
            } else {
                repeat(2) { tap("DISMISS") }
            }
        }
        assertEquals(0, nodes("NEW ").size)
    }
}
