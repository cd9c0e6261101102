/*
 * Stand-in for the VPN API, which can't be had here (it commands the VPN servers): a small HTTP
 * server on localhost that keeps accounts (accounts.json), devices, locations (locations.json) and
 * sessions in memory, speaking the app's own model classes as JSON.
 */
package app.veltarel.veltarel.stubs

import app.veltarel.veltarel.model.Accepted
import app.veltarel.veltarel.model.AddDeviceRequest
import app.veltarel.veltarel.model.AddDeviceResponse
import app.veltarel.veltarel.model.ClientConnected
import app.veltarel.veltarel.model.DeviceAddresses
import app.veltarel.veltarel.model.EndSessionApi
import app.veltarel.veltarel.model.Ended
import app.veltarel.veltarel.model.Location
import app.veltarel.veltarel.model.NewSession
import app.veltarel.veltarel.model.ServerCreated
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ApiServer(port: Int = 0) {
    private val accounts: Map<String, String> = Json.decodeFromString(File("stubs/accounts.json").readText())
    val locations: List<Location> = Json.decodeFromString(File("stubs/locations.json").readText())
    private val devices = ConcurrentHashMap<String, UUID>()
    private val sessions = ConcurrentHashMap<UUID, UUID>()
    private val lastAddress = AtomicInteger(1)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }
    val url = "http://localhost:${server.address.port}"

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val body = exchange.requestBody.readBytes().decodeToString()
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val (code, text) = try {
            route(exchange.requestMethod, path, body, token)
        } catch (e: Exception) {
            400 to "Bad request: ${e.message}"
        }
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(method: String, path: List<String>, body: String, token: String?): Pair<Int, String> {
        if (method == "POST" && path == listOf("devices")) {
            val request = Json.decodeFromString<AddDeviceRequest>(body)
            if (accounts[request.userCreds.email] != request.userCreds.password) return 401 to "Wrong email or password"
            val next = lastAddress.incrementAndGet()
            val address = InetAddress.getByAddress(byteArrayOf(10, 64, (next shr 8).toByte(), next.toByte())) as Inet4Address
            val newToken = UUID.randomUUID().toString()
            devices[newToken] = request.deviceInfo.uniqueId
            return 200 to Json.encodeToString(AddDeviceResponse(newToken, DeviceAddresses(address)))
        }
        val device = devices[token] ?: return 401 to "Unknown token"
        return when {
            method == "GET" && path == listOf("locations") -> 200 to Json.encodeToString(locations)
            method == "DELETE" && path.size == 2 && path[0] == "devices" && path[1] == device.toString() -> {
                devices.remove(token)
                200 to "{}"
            }
            method == "POST" && path == listOf("sessions") -> {
                val request = Json.decodeFromString<NewSession>(body)
                if (locations.none { it.code == request.locationCode }) return 404 to "Unknown location ${request.locationCode}"
                val session = UUID.randomUUID()
                sessions[session] = device
                200 to Json.encodeToString(Accepted(request.requestId, session))
            }
            method == "POST" && path == listOf("sessions", "end") -> {
                val request = Json.decodeFromString<EndSessionApi>(body)
                val session = request.vpnSessionUuid?.takeIf { sessions.remove(it, device) } ?: return 404 to "Unknown session"
                200 to Json.encodeToString(Ended(request.requestId, session, request.reason))
            }
            path[0] != "sessions" -> 404 to "No such call"
            sessions[UUID.fromString(path[1])] != device -> 404 to "Unknown session"
            method == "GET" && path.size == 2 -> 200 to Json.encodeToString(ServerCreated(UUID.randomUUID(), UUID.fromString(path[1])))
            method == "POST" && path.size == 3 && path[2] == "connected" -> {
                val request = Json.decodeFromString<ClientConnected>(body)
                if (request.deviceUniqueId != device) 403 to "Not this device's session" else 200 to "{}"
            }
            else -> 404 to "No such call"
        }
    }
}
