package com.valroria.commandcenter

import android.Manifest
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DriverWorkTest : AppTest() {
    private fun count(text: String) = app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size

    @Test
    fun commsListsTheDispatchesAndOrdersTheStoreOrders() {
        signIn()
        tap("COMMS")
        waitFor("Road closure on 7th St\nUse Van Buren until noon.\nall_drivers")
        tap("\u2190 HOME")
        tap("PORTAL")
        waitFor("Field Radio x2\nAva Stone // ava@example.com // 555-0101\n12 Oak St\nUnit 4\nPhoenix, AZ 85004\nUS\npaid // captured")
        waitFor("Safety Vest x1\nLiam Cole // liam@example.com // 555-0102\n88 Pine Ave\nTempe, AZ 85281\nUS")
    }

    @Test
    fun aMissionRecordsItsFirstViewOnceAndCompletes() {
        signIn()
        tap("MISSIONS")
        tap("Downtown Morning Run", substring = true)
        waitFor("FIRST VIEWED // 20")
        val firstViewed = app.onAllNodesWithText("FIRST VIEWED", substring = true).fetchSemanticsNodes().single().config.toString()
            .substringAfter("FIRST VIEWED // ").take(20)
        tap("\u2190 HOME")
        tap("MISSIONS")
        tap("Downtown Morning Run", substring = true)
        waitFor("FIRST VIEWED // $firstViewed")
        tap("COMPLETE")
        waitFor("COMPLETED // 20")
    }

    @Test
    fun fieldAssistanceSendsWithTheCurrentGpsAndCancels() {
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        signIn()
        moveTo(33.5, -112.1)
        waitFor("GPS // 33.50000")
        tap("ASSIST")
        tap("MEDICAL")
        app.onNodeWithText("MESSAGE // WHAT HAPPENED?").performTextInput("Flat tire ")
        tap("SEND")
        waitFor("MEDICAL // Flat tire // ")
        tap("SECURITY")
        tap("SEND")
        waitFor("SECURITY //  // ")
        val session = runBlocking { signInToSupabase("driver@acme.test", "driver123") as AuthResult.Success }.session
        val sent = runBlocking { fetchActiveAssistanceRequests(session.accessToken) }.filter { it.requestType in setOf("MEDICAL", "SECURITY") }
        assertTrue(sent.size >= 2 && sent.all { it.latitude == 33.5 && it.longitude == -112.1 && it.userId == session.userId })
        val before = count("CANCEL")
        app.onAllNodesWithText("CANCEL")[0].performScrollTo().performClick()
        app.waitUntil(timeoutMillis = 10_000) { count("CANCEL") == before - 1 }
    }
}
