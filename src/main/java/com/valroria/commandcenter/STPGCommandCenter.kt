/*
 * Draws the whole screen: a sign-in form until a session exists, then a command center switched by
 * one screen enum. CommandCenter holds the loaded data in remembered state. A refresh counter is
 * the shared trigger: a loop bumps it every 30 seconds, it is passed to the action helpers, and
 * each new value reruns the loader effect. The live GPS value feeds the home and vehicle readouts,
 * assistance requests and a weather load that reruns when the position moves by about a hundredth
 * of a degree. The dispatch and assistance-command screens are gated on the session's command
 * flag.
 */
package com.valroria.commandcenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.mapbox.maps.extension.compose.MapEffect
import com.mapbox.maps.extension.compose.MapboxMap
import com.mapbox.maps.extension.compose.animation.viewport.rememberMapViewportState
import java.io.IOException
import java.time.LocalTime
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The sign-in form until there is a session, then the command center for it. */
@Composable
internal fun STPGCommandCenter() {
    // This is set only through the callback handed to loginSignIn, and the form shows while it is
    // null.
    var session by remember { mutableStateOf<StpgSession?>(null) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // This colour applies to every Text below that sets none, including the unstyled field labels.
    CompositionLocalProvider(LocalContentColor provides STPGText) {
        Column(Modifier.systemBarsPadding().padding(16.dp).verticalScroll(rememberScrollState())) {
            // The ?: branch works because CommandCenter returns Unit and never null, so the form
            // shows only while session is null.
            session?.let { CommandCenter(it) } ?: run {
                StpgField(email, ComposableSingletons.driverEmailLabel)
                StpgField(password, ComposableSingletons.passwordLabel, PasswordVisualTransformation())
                StpgButton(if (loading.value) "SIGNING IN..." else "SIGN IN") {
                    // The flag is set before the coroutine starts, so the label changes on this
                    // click. loginSignIn receives the same state.
                    loading.value = true
                    scope.launch { loginSignIn({ session = it }, email, password, errorMessage, loading) }
                }
                Text(errorMessage.value, color = STPGRed)
            }
        }
    }
}

/**
 * This is the shared clickable card behind every button and action label, with STPGGray at 25%
 * alpha as its container.
 */
@Composable
private fun StpgCard(onClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) = Card(
    onClick,
    Modifier.padding(vertical = 4.dp),
    colors = CardDefaults.cardColors(containerColor = STPGGray.copy(alpha = 0.25f), contentColor = STPGText),
    content = content,
)

@Composable
private fun StpgButton(label: String, onClick: () -> Unit) = StpgCard(onClick) { Text(label, Modifier.padding(14.dp)) }

/**
 * The field holds no state of its own. It reads and writes the caller's remembered MutableState,
 * so typed text lives as long as the caller's remember does.
 */
@Composable
private fun StpgField(value: MutableState<String>, label: @Composable () -> Unit, hide: VisualTransformation = VisualTransformation.None) =
    OutlinedTextField(value.value, { value.value = it }, textStyle = TextStyle(color = STPGText), label = label, visualTransformation = hide)

/** Home, its tiles' screens and alerts; data reloads every 30 s and after actions; weather as the fix moves. */
@Composable
private fun CommandCenter(session: StpgSession) {
    val context = LocalContext.current
    val token = session.accessToken
    val scope = rememberCoroutineScope()
    val gps = rememberLiveGps()
    var screen by remember { mutableStateOf(CommandScreen.HOME) }
    // A counter is used rather than a flag because each increment is a new key for the loader
    // effect, so repeated bumps each cause a reload.
    val refreshKey = remember { mutableStateOf(0) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Null means no tour is running. Otherwise the value is an index into StpgIconType.entries.
    var tourStep by remember { mutableStateOf<Int?>(null) }
    var profile by remember { mutableStateOf<DriverCommandProfile?>(null) }
    var missions by remember { mutableStateOf(emptyList<StpgMission>()) }
    var dispatches by remember { mutableStateOf(emptyList<StpgDispatch>()) }
    // Null, unlike an empty list, marks that no load has finished yet. The new-item alerts rely on
    // that difference.
    var requests by remember { mutableStateOf<List<StpgAssistanceRequest>?>(null) }
    var orders by remember { mutableStateOf<List<StpgStoreOrder>?>(null) }
    var orderAlert by remember { mutableStateOf(false) }
    var requestAlert by remember { mutableStateOf(false) }
    var weather by remember { mutableStateOf(MissionWeather()) }

    // The effect is keyed on Unit, so it runs once for as long as CommandCenter stays composed.
    // The endless loop ends only when that coroutine is cancelled.
    LaunchedEffect(Unit) {
        // The tour plays after the first sign-in on this device.
        val preferences = context.getSharedPreferences("stpg", Context.MODE_PRIVATE)
        if (!preferences.getBoolean("toured", false)) {
            tourStep = 0
            // The flag is stored when the tour starts, so leaving mid-tour does not replay it on
            // the next sign-in. REPLAY TOUR can still restart it.
            preferences.edit().putBoolean("toured", true).apply()
        }
        while (true) {
            // The delay comes first, so the first bump happens 30 s in. The initial load comes
            // from the keyed effect's own first run.
            delay(30_000)
            refreshKey.value += 1
        }
    }
    // A new counter value cancels a load still in flight and starts a fresh one.
    LaunchedEffect(refreshKey.value) {
        // The fetches run one after another. An IOException stops at that point, keeping values
        // already assigned and leaving later ones as they were. Orders and requests are replaced
        // only after both have been fetched.
        try {
            missions = fetchMissions(token)
            dispatches = fetchDispatches(token)
            val newOrders = fetchStoreOrders(token)
            val newRequests = fetchActiveAssistanceRequests(token)
            // New is what the previous load lacked, so the first load raises nothing.
            if (orders?.map { it.id }?.let { old -> newOrders.any { it.id !in old } } == true) orderAlert = true
            // Request alerts are raised only for command sessions.
            if (session.isCommand && requests?.map { it.id }?.let { old -> newRequests.any { it.id !in old } } == true) {
                requestAlert = true
            }
            orders = newOrders
            requests = newRequests
            profile = fetchDriverProfile(token, session.userId)
        } catch (e: IOException) {
            // The message stays until a later failure replaces it, because nothing in this effect
            // clears it.
            errorMessage.value = e.message
        }
    }
    // The keys use hundredths of a degree, so small drifts do not refetch. For example, 40.7128
    // and 40.7149 both give 4071, while 40.7151 gives 4072.
    LaunchedEffect(gps.hasFix, (gps.latitude * 100).roundToInt(), (gps.longitude * 100).roundToInt()) {
        try {
            if (gps.hasFix) weather = fetchMissionWeather(gps.latitude, gps.longitude)
        } catch (e: IOException) {
            errorMessage.value = e.message
        }
    }

    // The alerts sit outside the when, so they appear above whichever screen is showing.
    if (orderAlert) {
        Text("NEW STORE ORDER", color = STPGOrange)
        StpgCard({ orderAlert = false; screen = CommandScreen.ORDERS }, ComposableSingletons.viewOrderLabel)
        StpgCard({ orderAlert = false }, ComposableSingletons.dismissOrderLabel)
    }
    if (requestAlert) {
        Text("NEW ASSISTANCE REQUEST", color = STPGRed)
        StpgCard({ requestAlert = false; screen = CommandScreen.ASSISTANCE_COMMAND }, ComposableSingletons.viewRequestLabel)
        StpgCard({ requestAlert = false }, ComposableSingletons.dismissRequestLabel)
    }
    errorMessage.value?.let { Text(it, color = STPGRed) }
    // Home needs no back card, and Navigation draws its own command-center card.
    if (screen != CommandScreen.HOME && screen != CommandScreen.NAVIGATION) {
        StpgCard({ screen = CommandScreen.HOME }, ComposableSingletons.homeLabel)
    }
    // This check comes before the when, so a non-command session that opens these screens through
    // a tile sees the notice instead.
    if (!session.isCommand && (screen == CommandScreen.DISPATCH || screen == CommandScreen.ASSISTANCE_COMMAND)) {
        Column(content = ComposableSingletons.adminAccessRequired)
    } else when (screen) {
        CommandScreen.HOME -> {
            ComposableSingletons.missionStatus()
            // With driver number 7, this reads "name // DRIVER #7 // vehicle". Before the profile
            // loads, the line is empty.
            Text(profile?.let { "${it.fullName} // ${it.driverNumber?.let { n -> "DRIVER #$n" } ?: "NO DRIVER NUMBER"} // ${it.vehicle}" } ?: "")
            Text(
                if (gps.hasFix) "GPS // %.5f, %.5f".format(gps.latitude, gps.longitude)
                else "GPS // NO FIX" + if (gps.hasPermission) "" else " // LOCATION PERMISSION REQUIRED",
            )
            Text("WEATHER // ${weather.condition}")
            // The icon and details appear only once a load has set weatherCode.
            weather.weatherCode?.let {
                // The icon receives minutes since local midnight. For example, 18:30 is 66600 s,
                // and 66600 / 60 gives 1110.
                Image(painterResource(weather.icon(LocalTime.now().toSecondOfDay() / 60)), weather.condition)
                Text(
                    "${weather.temperatureF}°F // WIND ${weather.windMph} MPH // HUMIDITY ${weather.humidityPercent}% // " +
                        "SUNRISE ${weather.sunriseLocal} // SUNSET ${weather.sunsetLocal}",
                )
            }
            tourStep?.let { step ->
                val type = StpgIconType.entries[step]
                StpgButton("TOUR ${step + 1}/8 // ${type.name} OPENS ${type.target()}") {
                    // takeIf returns null past the last entry, which hides the tour. With 8
                    // entries, step 7 becomes 8, fails the check and ends the tour.
                    tourStep = (step + 1).takeIf { it < StpgIconType.entries.size }
                }
            }
            // Each tile opens the screen that target() maps its type to.
            StpgIconType.entries.forEach { type -> StpgButton(type.name) { screen = type.target() } }
            StpgCard({ tourStep = 0 }, ComposableSingletons.replayTourLabel)
        }
        CommandScreen.NAVIGATION -> {
            StpgCard({ screen = CommandScreen.HOME }, ComposableSingletons.commandCenterLabel)
            // The viewport state is remembered inside this branch, so leaving Navigation discards
            // it.
            val mapViewportState = rememberMapViewportState()
            MapboxMap(Modifier.fillMaxWidth().height(480.dp), mapViewportState, ComposableSingletons.noScaleBar) {
                // Keyed on Unit, this runs once per composition of the map and hands its view to
                // followPuckOnLoad.
                MapEffect(Unit) { view -> followPuckOnLoad(view, mapViewportState) }
            }
        }
        CommandScreen.COMMS -> dispatches.forEach {
            Text("${it.subject}\n${it.message}\n${it.recipientType} // ${it.createdAt}\n")
        }
        CommandScreen.DISPATCH -> {
            // The composer state is remembered inside this branch, so switching screens drops any
            // draft.
            val composeOpen = remember { mutableStateOf(false) }
            val subject = remember { mutableStateOf("") }
            val message = remember { mutableStateOf("") }
            val sendStatus = remember { mutableStateOf<String?>(null) }
            val sendingDispatch = remember { mutableStateOf(false) }
            // The helper returns the click handler and is rebuilt on each recomposition with these
            // states.
            val send = sendAdminDispatchAction(token, subject, message, composeOpen, sendStatus, refreshKey, sendingDispatch)
            StpgButton(if (composeOpen.value) "CLOSE COMPOSER" else "NEW DISPATCH") { composeOpen.value = !composeOpen.value }
            if (composeOpen.value) {
                StpgField(subject, ComposableSingletons.dispatchSubjectLabel)
                StpgField(message, ComposableSingletons.dispatchMessageLabel)
                StpgButton(if (sendingDispatch.value) "TRANSMITTING..." else "SEND", send)
            }
            sendStatus.value?.let { Text(it, color = STPGOrange) }
        }
        CommandScreen.MISSIONS -> {
            // The selection lives inside this branch, so returning to Missions starts with no
            // mission open.
            var activeMission by remember { mutableStateOf<StpgMission?>(null) }
            var interaction by remember { mutableStateOf<StpgMissionInteraction?>(null) }
            val completing = remember { mutableStateOf(false) }
            val completionError = remember { mutableStateOf<String?>(null) }
            missions.forEach { StpgButton("${it.title} // ${it.status} // DUE ${it.deadline}") { activeMission = it } }
            activeMission?.let { mission ->
                LaunchedEffect(mission.id, refreshKey.value) {
                    try {
                        interaction = viewMission(token, session.userId, mission.id)
                    } catch (e: IOException) {
                        completionError.value = e.message
                    }
                }
                Text(
                    "${mission.title}\n${mission.instructions}\nFIRST VIEWED // ${interaction?.firstViewedAt ?: "--"}\n" +
                        "COMPLETED // ${interaction?.completedAt?.ifEmpty { null } ?: "NOT YET"}",
                )
                StpgButton(if (completing.value) "COMPLETING..." else "COMPLETE") {
                    // As with sign-in, the flag is set before launching so the label changes at
                    // once. The helper receives the same state.
                    completing.value = true
                    scope.launch { completeMissionAndRefresh(token, mission, refreshKey, completionError, completing) }
                }
            }
            completionError.value?.let { Text(it, color = STPGRed) }
        }
        CommandScreen.ASSISTANCE_COMMAND -> {
            val resolvingId = remember { mutableStateOf<String?>(null) }
            StpgCard({ refreshKey.value += 1 }, ComposableSingletons.refreshLabel)
            // This covers both the case where nothing has loaded yet (null) and the case where no
            // requests are active.
            if (requests.isNullOrEmpty()) Column(content = ComposableSingletons.allClear)
            requests?.forEach {
                Text("${it.requestType} // ${it.message}\n${it.latitude}, ${it.longitude} // ${it.createdAt}")
                StpgButton(
                    if (resolvingId.value == it.id) "RESOLVING..." else "RESOLVE",
                    resolveAssistanceAction(token, it, refreshKey, errorMessage, resolvingId),
                )
                // The coordinates go into a google.navigation URI that an ACTION_VIEW intent
                // opens.
                val destination = Uri.parse("google.navigation:q=${it.latitude},${it.longitude}")
                StpgCard({ context.startActivity(Intent(Intent.ACTION_VIEW, destination)) }, ComposableSingletons.navigateToDriverLabel)
            }
        }
        CommandScreen.FIELD_ASSISTANCE -> {
            val requestType = remember { mutableStateOf("MECHANICAL") }
            val message = remember { mutableStateOf("") }
            val sending = remember { mutableStateOf(false) }
            // A single flag serves every cancel button, so every listed request shows
            // CANCELLING... while any cancel runs.
            val cancelling = remember { mutableStateOf(false) }
            val send = sendAssistanceAction(token, gps, requestType, message, refreshKey, errorMessage, sending)
            Text("REQUEST TYPE // ${requestType.value}")
            listOf("MECHANICAL", "MEDICAL", "SECURITY").forEach { StpgButton(it) { requestType.value = it } }
            StpgField(message, ComposableSingletons.assistanceMessageLabel)
            StpgButton(if (sending.value) "SENDING..." else "SEND", send)
            // Only the signed-in user's own requests from the shared active list appear here with
            // a cancel button.
            requests?.filter { it.userId == session.userId }?.forEach {
                Text("${it.requestType} // ${it.message} // ${it.createdAt}")
                StpgButton(if (cancelling.value) "CANCELLING..." else "CANCEL", cancelAssistanceAction(token, it, refreshKey, errorMessage, cancelling))
            }
        }
        // Blank address parts are dropped before the join, so an empty address_line2 leaves no
        // empty line.
        CommandScreen.ORDERS -> orders?.forEach {
            Text(
                "${it.productName} x${it.quantity}\n${it.customerName} // ${it.email} // ${it.phone}\n" +
                    listOf(it.customerAddress, it.addressLine2, "${it.city}, ${it.state} ${it.postalCode}", it.country)
                        .filter(String::isNotBlank).joinToString("\n") +
                    "\n${it.orderStatus} // ${it.paymentStatus} // ${it.vendor} // ${it.createdAt}\n",
            )
        }
        // Each missing GPS reading shows "--", because the listener stores null when a fix lacks
        // that value.
        CommandScreen.VEHICLE -> Text(
            "VEHICLE // ${profile?.vehicle ?: "--"}\nDRIVER NUMBER // ${profile?.driverNumber ?: "NONE"}\n" +
                "SPEED // ${gps.speedMph ?: "--"} MPH\nALTITUDE // ${gps.altitudeFeet ?: "--"} FT\n" +
                "BEARING // ${gps.bearingDegrees ?: "--"}°\nACCURACY // ${gps.accuracyFeet ?: "--"} FT",
        )
    }
}
