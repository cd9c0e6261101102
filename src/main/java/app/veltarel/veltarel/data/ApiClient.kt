/*
 * Sends each API operation as one HTTP request to baseUrl plus a path, and decodes the JSON reply
 * into the caller's type. Every public method goes through call. call switches to the IO
 * dispatcher, adds a bearer token when one is given, and writes a JSON body when there is one. A
 * status of 400 or above becomes an IOException whose message is the error body, or the status
 * itself when that body is empty.
 */
package app.veltarel.veltarel.data

import app.veltarel.veltarel.model.Accepted
import app.veltarel.veltarel.model.AddDeviceRequest
import app.veltarel.veltarel.model.AddDeviceResponse
import app.veltarel.veltarel.model.ClientConnected
import app.veltarel.veltarel.model.EndSessionApi
import app.veltarel.veltarel.model.Ended
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.model.NewSession
import app.veltarel.veltarel.model.ServerCreated
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The VPN API over HTTP with JSON bodies. A refusal throws an IOException carrying the API's reason.
 */
class ApiClient(private val baseUrl: String) {
    /**
     * Unknown keys in replies are skipped, so fields the API adds do not break decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Registration sends no token, since its reply is where the token comes from.
     */
    suspend fun addDevice(request: AddDeviceRequest): AddDeviceResponse =
        call("POST", "devices", null, json.encodeToString(request))

    suspend fun removeDevice(token: String, uniqueId: UUID): Unit = call("DELETE", "devices/$uniqueId", token)

    suspend fun locations(token: String): List<Location> = call("GET", "locations", token)

    suspend fun newSession(token: String, request: NewSession): Accepted =
        call("POST", "sessions", token, json.encodeToString(request))

    suspend fun serverCreated(token: String, vpnSessionUuid: UUID): ServerCreated =
        call("GET", "sessions/$vpnSessionUuid", token)

    suspend fun clientConnected(token: String, request: ClientConnected): Unit =
        call("POST", "sessions/${request.vpnSessionUuid}/connected", token, json.encodeToString(request))

    suspend fun endSession(token: String, request: EndSessionApi): Ended =
        call("POST", "sessions/end", token, json.encodeToString(request))

    private suspend inline fun <reified T> call(method: String, path: String, token: String?, body: String? = null): T =
        withContext(Dispatchers.IO) {
            val connection = URL("$baseUrl/$path").openConnection() as HttpURLConnection
            connection.requestMethod = method
            token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // Statuses below 400, redirects included, count as success and are read from the input
            // stream. Others are read from the error stream, which may be null and then gives
            // empty text.
            val ok = connection.responseCode < 400
            val text = (if (ok) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() }.orEmpty()
            if (!ok) throw IOException(text.ifEmpty { "HTTP ${connection.responseCode}" })
            // The reified type picks the decoder, so each public method's declared return type
            // decides how the reply is read.
            json.decodeFromString<T>(text)
        }
}
