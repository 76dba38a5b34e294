/*
 * Talks HTTP to a Supabase-style REST and auth backend and to a forecast endpoint, and turns their
 * JSON into the app's model types. Every request goes through call, which sets the key and bearer
 * headers, runs on the IO dispatcher and throws an IOException carrying the server's message on a
 * failing status. rows adds the REST path and maps each element of the returned array. Reads use
 * text, so null columns arrive as empty strings. Writes ask for the affected rows back and discard
 * them.
 */
package com.valroria.commandcenter

import java.io.IOException
import java.time.Instant
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** The app's settings; they point at the stand-in on this machine. */
internal object StpgSettings {
    const val SUPABASE_URL = "http://localhost:54321"
    const val WEATHER_URL = "http://localhost:54321"
    const val ANON_KEY = "local-anon-key"
}

/**
 * One client is shared by all calls, so OkHttp can reuse its connections.
 */
private val http = OkHttpClient()

/** The answer's body; a failure throws an IOException with the server's message. */
private suspend fun call(url: String, accessToken: String?, method: String = "GET", body: JSONObject? = null) =
    withContext(Dispatchers.IO) {
        // Without a user token, the anon key is also sent as the bearer, as sign-in and weather
        // do. return=representation makes writes answer with the affected rows as a JSON array.
        val request = Request.Builder().url(url)
            .header("apikey", StpgSettings.ANON_KEY)
            .header("Authorization", "Bearer ${accessToken ?: StpgSettings.ANON_KEY}")
            .header("Prefer", "return=representation")
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response even when the error branch throws.
        http.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            if (!response.isSuccessful) {
                // A non-JSON error body falls back to an empty object. The message then prefers
                // error_description, then message, then "HTTP" plus the status, such as HTTP 502.
                val error = runCatching { JSONObject(text) }.getOrDefault(JSONObject())
                throw IOException(error.optString("error_description", error.optString("message", "HTTP ${response.code}")))
            }
            text
        }
    }

/** One PostgREST call; each row of the answer is read into a T. */
private suspend fun <T> rows(token: String, query: String, method: String = "GET", body: JSONObject? = null, read: (JSONObject) -> T): List<T> {
    // The body is parsed as a JSON array. For writes, the {} readers map each returned row to
    // Unit.
    val array = JSONArray(call("${StpgSettings.SUPABASE_URL}/rest/v1/$query", token, method, body))
    return List(array.length()) { read(array.getJSONObject(it)) }
}

/**
 * isNull is true for a missing key as well as for JSON null, so both read as an empty string.
 */
private fun JSONObject.text(name: String) = if (isNull(name)) "" else getString(name)

internal suspend fun signInToSupabase(email: String, password: String): AuthResult = try {
    val body = JSONObject().put("email", email).put("password", password)
    // The password grant is sent with no user token, so the anon key authorises it.
    val answer = JSONObject(call("${StpgSettings.SUPABASE_URL}/auth/v1/token?grant_type=password", null, "POST", body))
    val user = answer.getJSONObject("user")
    // The command flag is true only when app_metadata.role equals "command". Missing metadata or
    // any other role gives false.
    val role = user.optJSONObject("app_metadata")?.optString("role")
    AuthResult.Success(StpgSession(answer.getString("access_token"), user.getString("id"), role == "command"))
} catch (e: IOException) {
    // A failure becomes AuthResult.Error, with a fixed text when the exception has no message.
    AuthResult.Error(e.message ?: "Unable to sign in")
}

/**
 * The query filters on user_id and returns null when no profile row exists.
 */
internal suspend fun fetchDriverProfile(token: String, userId: String) = rows(token, "driver_profiles?user_id=eq.$userId") {
    // driver_number is read as a nullable Int, so a missing number stays null instead of becoming
    // 0 or an empty string.
    val number = if (it.isNull("driver_number")) null else it.getInt("driver_number")
    DriverCommandProfile(it.text("user_id"), it.text("full_name"), number, it.text("vehicle"))
}.firstOrNull()

/**
 * Missions come sorted by deadline, earliest first.
 */
internal suspend fun fetchMissions(token: String) = rows(token, "missions?order=deadline.asc") {
    StpgMission(it.text("id"), it.text("title"), it.text("instructions"), it.text("deadline"), it.text("status"))
}

/** The user's record of the mission; the first call records its first view. */
internal suspend fun viewMission(token: String, userId: String, missionId: String): StpgMissionInteraction {
    val read = { row: JSONObject -> StpgMissionInteraction(row.text("first_viewed_at"), row.text("completed_at")) }
    // The existing record is read first. Only when none exists is a new one POSTed with the
    // current instant, and the returned row is used.
    return rows(token, "mission_interactions?mission_id=eq.$missionId&user_id=eq.$userId", read = read).firstOrNull()
        ?: rows(token, "mission_interactions", "POST", JSONObject().put("mission_id", missionId).put("first_viewed_at", Instant.now()), read)[0]
}

internal suspend fun completeMissionInteraction(accessToken: String, missionId: String) {
    rows(accessToken, "mission_interactions?mission_id=eq.$missionId", "PATCH", JSONObject().put("completed_at", Instant.now())) {}
}

/**
 * Dispatches come newest first.
 */
internal suspend fun fetchDispatches(token: String) = rows(token, "dispatches?order=created_at.desc") {
    StpgDispatch(it.text("id"), it.text("subject"), it.text("message"), it.text("recipient_type"), it.text("created_at"))
}

internal suspend fun createAdminDispatch(accessToken: String, subject: String, message: String) {
    // Every dispatch created here is addressed to all drivers.
    val dispatch = JSONObject().put("subject", subject).put("message", message).put("recipient_type", "all_drivers")
    rows(accessToken, "dispatches", "POST", dispatch) {}
}

/**
 * Only active requests are returned, newest first, so cancelled and resolved ones drop out on the
 * next load.
 */
internal suspend fun fetchActiveAssistanceRequests(token: String) = rows(token, "assistance_requests?status=eq.active&order=created_at.desc") {
    StpgAssistanceRequest(
        it.text("id"), it.text("user_id"), it.text("request_type"), it.text("message"),
        it.getDouble("latitude"), it.getDouble("longitude"), it.text("status"), it.text("created_at"),
    )
}

internal suspend fun createAssistanceRequest(token: String, requestType: String, message: String, latitude: Double, longitude: Double) {
    val request = JSONObject().put("request_type", requestType).put("message", message)
        .put("latitude", latitude).put("longitude", longitude).put("status", "active")
    rows(token, "assistance_requests", "POST", request) {}
}

/**
 * Cancel and resolve each PATCH only the status of the one row matched by id.
 */
internal suspend fun cancelAssistanceRequest(accessToken: String, requestId: String) =
    rows(accessToken, "assistance_requests?id=eq.$requestId", "PATCH", JSONObject().put("status", "cancelled")) {}

internal suspend fun resolveAssistanceRequest(accessToken: String, requestId: String) =
    rows(accessToken, "assistance_requests?id=eq.$requestId", "PATCH", JSONObject().put("status", "resolved")) {}

/**
 * A missing quantity reads as 1, and every other field goes through text.
 */
internal suspend fun fetchStoreOrders(token: String) = rows(token, "store_orders?order=created_at.desc") {
    StpgStoreOrder(
        it.text("id"), it.text("product_name"), it.text("customer_name"), it.text("email"), it.text("phone"),
        it.text("customer_address"), it.text("address_line2"), it.text("city"), it.text("state"), it.text("postal_code"),
        it.text("country"), it.text("order_status"), it.text("payment_status"), it.optInt("quantity", 1), it.text("vendor"),
        it.text("created_at"),
    )
}

/** The weather at a place (Open-Meteo's forecast call), sunrise and sunset in its local time. */
internal suspend fun fetchMissionWeather(latitude: Double, longitude: Double): MissionWeather {
    // timezone=auto makes sunrise and sunset come in the location's own time, and the query asks
    // for Fahrenheit and mph.
    val answer = JSONObject(
        call(
            "${StpgSettings.WEATHER_URL}/v1/forecast?latitude=$latitude&longitude=$longitude&current=temperature_2m," +
                "relative_humidity_2m,wind_speed_10m,weather_code&daily=sunrise,sunset&temperature_unit=fahrenheit" +
                "&wind_speed_unit=mph&timezone=auto",
            null,
        ),
    )
    // Both blocks are read in one step, and getJSONObject throws if either is absent.
    val (current, daily) = listOf("current", "daily").map(answer::getJSONObject)
    // Temperature and wind are rounded to whole units, and weather_code is read once for the
    // condition text and once raw. Sunrise and sunset use the first day's entry, keeping only the
    // clock time after the T.
    return MissionWeather(
        current.getDouble("temperature_2m").roundToInt(),
        weatherCondition(current.getInt("weather_code")),
        current.getDouble("wind_speed_10m").roundToInt(),
        current.getInt("relative_humidity_2m"),
        current.getInt("weather_code"),
        daily.getJSONArray("sunrise").getString(0).substringAfter('T'),
        daily.getJSONArray("sunset").getString(0).substringAfter('T'),
    )
}
