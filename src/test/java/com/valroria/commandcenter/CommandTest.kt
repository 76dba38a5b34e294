package com.valroria.commandcenter

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CommandTest : AppTest() {
    private val driver = runBlocking { signInToSupabase("driver@acme.test", "driver123") as AuthResult.Success }.session

    private fun count(text: String) = app.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun aDispatchIsTransmittedAndListedInComms() {
        signIn("command@acme.test", "command123")
        tap("DISPATCH")
        tap("NEW DISPATCH")
        app.onNodeWithText("DISPATCH SUBJECT").performTextInput("Fuel stop")
        app.onNodeWithText("MESSAGE TO ALL DRIVERS").performTextInput("Refuel at depot 2")
        tap("SEND")
        waitFor("DISPATCH TRANSMITTED // ALL DRIVERS")
        tap("NEW DISPATCH")
        assertEquals(0, app.onAllNodesWithText("Fuel stop", substring = true).fetchSemanticsNodes().size)
        tap("\u2190 HOME")
        tap("COMMS")
        waitFor("Fuel stop\nRefuel at depot 2\nall_drivers")
    }

    @Test
    fun assistanceCommandNavigatesToAndResolvesEveryRequest() {
        runBlocking {
            createAssistanceRequest(driver.accessToken, "MEDICAL", "Cut hand", 33.1, -111.9)
            createAssistanceRequest(driver.accessToken, "ROUTE", "Road blocked", 33.2, -111.8)
        }
        signIn("command@acme.test", "command123")
        tap("EMERGENCY")
        waitFor("MEDICAL // Cut hand\n33.1, -111.9")
        app.onAllNodesWithText("NAVIGATE TO DRIVER")[0].performScrollTo().performClick()
        assertEquals("google.navigation:q=33.2,-111.8", shadowOf(app.activity).nextStartedActivity.dataString)
        while (count("RESOLVE") > 0) {
            val left = count("RESOLVE")
            app.onAllNodesWithText("RESOLVE")[0].performScrollTo().performClick()
            app.waitUntil(timeoutMillis = 10_000) { count("RESOLVE") < left }
        }
        waitFor("ALL CLEAR")
    }

    @Test
    fun newOrdersAndRequestsRaiseBannersOnTheNextRefresh() {
        signIn("command@acme.test", "command123")
        waitFor("Morgan Hale")
        runBlocking { createAssistanceRequest(driver.accessToken, "MECHANICAL", "Engine light", 1.0, 2.0) }
        addOrder("Banner Lamp")
        app.mainClock.advanceTimeBy(30_000)
        tap("VIEW REQUEST")
        waitFor("MECHANICAL // Engine light")
        tap("VIEW ORDER")
        waitFor("Banner Lamp x1")
        addOrder("Desk Fan")
        app.mainClock.advanceTimeBy(30_000)
        tap("DISMISS")
        app.waitUntil(timeoutMillis = 10_000) { count("NEW STORE ORDER") == 0 }
    }

    private fun addOrder(product: String) = OkHttpClient().newCall(
        Request.Builder().url("${StpgSettings.SUPABASE_URL}/rest/v1/store_orders").header("Authorization", "Bearer ${driver.accessToken}")
            .post("""{"product_name": "$product", "customer_name": "Nia Park"}""".toRequestBody()).build(),
    ).execute().close()
}
