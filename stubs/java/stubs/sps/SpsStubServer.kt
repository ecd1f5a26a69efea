package stubs.sps

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the SPS servers (login, play, heartbeat, concurrency, bookmarking and download
 * transactions) on this machine. Every answer is computed from the request: a playout (a download's
 * too) names the content it was asked for and points at a manifest this server serves; heartbeats
 * and bookmarks are kept per session and per content, download transactions by their id.
 * Manifests, and the segments of their streams, come from the folder given to [serveManifests].
 * A playout is refused as not entitled (OVP_00024) unless a test's own call sets [entitled].
 */
class SpsStubServer {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var manifestDir: File? = null

    /** Heartbeat calls, in order: session id to the reported position in seconds (null if none). */
    val heartbeats: MutableList<Pair<String, Long?>> = CopyOnWriteArrayList()

    /** Names of the files asked for under /manifests/ (manifests and their segments), in order (each retry too). */
    val manifestRequests: MutableList<String> = CopyOnWriteArrayList()

    /** The kinds of the playouts asked for (vod, live or event), in order. */
    val playouts: MutableList<String> = CopyOnWriteArrayList()

    /** Download transactions by id: the content each is for and its status (INITIATED, FINALISED, CANCELLED or DELETED). */
    val downloadTransactions: MutableMap<String, Pair<String, String>> = ConcurrentHashMap()

    /** Sessions whose stream was stopped. */
    val stoppedSessions: MutableList<String> = CopyOnWriteArrayList()

    /** Whether the signed-in account's subscription covers playback; unpaid until a test's own call sets it. */
    var entitled: Boolean = false

    /** Whether the bookmarking server is out of service (each call answered 503), while a test's own call sets it. */
    @Volatile
    var bookmarkingDown: Boolean = false

    private val bookmarks = ConcurrentHashMap<String, JsonObject>()

    /** The bookmark kept for [contentId] (its streamPosition in seconds and timestamp), if any. */
    fun bookmark(contentId: String): JsonObject? = bookmarks[contentId]
    private val ottTokens = ConcurrentHashMap.newKeySet<String>()

    val baseUrl: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, error("INTERNAL_ERROR"))
            }
        }
    }

    fun start(): SpsStubServer = apply { server.start() }

    fun stop() {
        server.stop(0)
    }

    fun serveManifests(dir: File) {
        manifestDir = dir
    }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        when {
            method == "POST" && path == "/auth/tokens" -> login(exchange)
            path.startsWith("/manifests/") -> manifest(exchange, path.removePrefix("/manifests/"))
            !isAuthorised(exchange) -> respond(exchange, 403, error("OVP_00306"))
            method == "POST" && path.startsWith("/video/playouts/") -> playout(exchange, path.removePrefix("/video/playouts/"))
            method == "PUT" && path.startsWith("/video/heartbeats/") -> heartbeat(exchange, path.removePrefix("/video/heartbeats/"))
            method == "POST" && path == "/concurrency/streaming/preauthorised" -> preauthorised(exchange)
            path.startsWith("/bookmarking/bookmarks") -> bookmarking(exchange, method, path.removePrefix("/bookmarking/bookmarks").trimStart('/'))
            method == "POST" && path == "/download/transactions" -> initiateDownload(exchange)
            path.startsWith("/download/transactions/") -> downloadTransaction(exchange, method, path.removePrefix("/download/transactions/"))
            else -> respond(exchange, 404, error("NOT_FOUND"))
        }
    }

    /** The OTT token is derived from the web token, so the same user gets the same token. */
    private fun login(exchange: HttpExchange) {
        val authToken = body(exchange).getAsJsonObject("auth")?.get("authToken")?.asString
        if (authToken.isNullOrEmpty()) {
            respond(exchange, 401, error("OVP_00001"))
            return
        }
        val token = "ott-" + sha1(authToken)
        ottTokens.add(token)
        respond(exchange, 201, JsonObject().apply { addProperty("userToken", token) })
    }

    private fun isAuthorised(exchange: HttpExchange): Boolean =
        exchange.requestHeaders.getFirst("x-skyott-usertoken")?.let { it in ottTokens } ?: false

    /**
     * vod, live and event playouts: the content id is the request's contentId, providerVariantId
     * or serviceKey, whichever is set; the manifest is served at /manifests/<content id>.mpd.
     */
    private fun playout(exchange: HttpExchange, kind: String) {
        val request = body(exchange)
        val contentId = listOf("contentId", "providerVariantId", "serviceKey")
            .firstNotNullOfOrNull { request.get(it)?.takeIf { v -> !v.isJsonNull }?.asString }
        if (contentId == null || kind !in setOf("vod", "live", "event")) {
            respond(exchange, 400, error("OVP_00014"))
            return
        }
        playouts += kind
        if (!entitled) {
            respond(exchange, 403, error("OVP_00024"))
            return
        }
        val capability = request.getAsJsonObject("device")?.getAsJsonArray("capabilities")?.firstOrNull()?.asJsonObject
        val sessionId = UUID.randomUUID().toString()
        val response = JsonObject().apply {
            add("asset", JsonObject().apply {
                add("endpoints", com.google.gson.JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("url", "${baseUrl}manifests/$contentId.mpd")
                        addProperty("cdn", "STUB")
                        addProperty("priority", 1)
                    })
                })
                add("format", JsonObject().apply {
                    addProperty("transport", capability?.get("transport")?.asString ?: "DASH")
                    addProperty("protection", capability?.get("protection")?.asString ?: "NONE")
                    addProperty("vcodec", capability?.get("vcodec")?.asString ?: "H264")
                    addProperty("acodec", capability?.get("acodec")?.asString ?: "AAC")
                    addProperty("container", capability?.get("container")?.asString ?: "ISOBMFF")
                })
            })
            add("protection", JsonObject().apply {
                addProperty("type", capability?.get("protection")?.asString ?: "NONE")
            })
            add("events", JsonObject().apply { add("heartbeat", heartbeatJson(sessionId)) })
            add("session", JsonObject().apply {
                addProperty("prePlayoutId", sessionId)
                addProperty("metadataToken", sha1(contentId + sessionId))
            })
        }
        respond(exchange, 200, response)
    }

    /**
     * A download's playout: a new transaction for the request's contentId, with the stream at
     * /manifests/<content id>.mpd, in the clear (the playout's protection is the device's first
     * capability's, else none).
     */
    private fun initiateDownload(exchange: HttpExchange) {
        val request = body(exchange)
        val contentId = request.get("contentId")?.takeIf { !it.isJsonNull }?.asString
        if (contentId == null) {
            respond(exchange, 400, error("OVP_00014"))
            return
        }
        playouts += "download"
        if (!entitled) {
            respond(exchange, 403, error("OVP_00024"))
            return
        }
        val capability = request.getAsJsonObject("device")?.getAsJsonArray("capabilities")?.firstOrNull()?.asJsonObject
        val transactionId = UUID.randomUUID().toString()
        downloadTransactions[transactionId] = contentId to "INITIATED"
        val response = JsonObject().apply {
            addProperty("transactionId", transactionId)
            add("asset", JsonObject().apply {
                add("endpoints", com.google.gson.JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("url", "${baseUrl}manifests/$contentId.mpd")
                        addProperty("cdn", "STUB")
                        addProperty("priority", 1)
                    })
                })
                add("format", JsonObject().apply {
                    addProperty("transport", capability?.get("transport")?.asString ?: "DASH")
                    addProperty("protection", "NONE")
                })
            })
            add("protection", JsonObject().apply { addProperty("type", "NONE") })
        }
        respond(exchange, 201, response)
    }

    /** A PUT finalises or cancels the transaction (by its body's status), a DELETE deletes it. */
    private fun downloadTransaction(exchange: HttpExchange, method: String, transactionId: String) {
        val transaction = downloadTransactions[transactionId]
        if (transaction == null) {
            respond(exchange, 404, error("OVP_00404"))
            return
        }
        val status = when (method) {
            "PUT" -> body(exchange).get("status")?.takeIf { !it.isJsonNull }?.asString?.uppercase()
            "DELETE" -> "DELETED"
            else -> null
        }
        if (status == null) {
            respond(exchange, 400, error("OVP_00014"))
            return
        }
        downloadTransactions[transactionId] = transaction.first to status
        respond(exchange, 200, JsonObject().apply {
            addProperty("id", transactionId)
            addProperty("status", status)
        })
    }

    private fun heartbeatJson(sessionId: String) = JsonObject().apply {
        addProperty("url", "${baseUrl}video/heartbeats/$sessionId")
        addProperty("frequency", HEARTBEAT_PERIOD_MS)
        addProperty("allowedMissed", 2)
    }

    /** A beat carries the position; a stopstream call (by its media type) ends the session. */
    private fun heartbeat(exchange: HttpExchange, sessionId: String) {
        val position = body(exchange).get("streamPosition")?.takeIf { !it.isJsonNull }?.asLong
        if (sessionId in stoppedSessions) {
            respond(exchange, 404, error("OVP_00118"))
            return
        }
        if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().contains("stopstream")) {
            stoppedSessions.add(sessionId)
        } else {
            heartbeats.add(sessionId to position)
        }
        respond(exchange, 200, JsonObject().apply { addProperty("status", "OK") })
    }

    private fun preauthorised(exchange: HttpExchange) {
        val prePlayoutId = body(exchange).getAsJsonObject("session")?.get("prePlayoutId")?.asString
        if (prePlayoutId.isNullOrEmpty()) {
            respond(exchange, 400, error("OVP_00014"))
            return
        }
        val heartbeat = heartbeatJson(prePlayoutId).apply {
            remove("frequency")
            addProperty("periodInMillis", HEARTBEAT_PERIOD_MS)
        }
        respond(exchange, 201, JsonObject().apply { add("heartbeat", heartbeat) })
    }

    private fun bookmarking(exchange: HttpExchange, method: String, contentId: String) {
        when {
            bookmarkingDown -> respond(exchange, 503, error("SERVICE_UNAVAILABLE"))
            method == "PUT" && contentId.isNotEmpty() -> {
                val request = body(exchange)
                val stored = JsonObject().apply {
                    addProperty("contentId", contentId)
                    add("streamPosition", request.get("streamPosition"))
                    request.get("metadata")?.let { add("metadata", it) }
                    addProperty("timestamp", java.time.Instant.ofEpochSecond(request.get("timestamp").asString.toLong()).toString())
                }
                bookmarks[contentId] = stored
                respond(exchange, 200, JsonObject().apply {
                    addProperty("contentId", contentId)
                    add("streamPosition", stored.get("streamPosition"))
                })
            }
            method == "GET" && contentId.isNotEmpty() ->
                bookmarks[contentId]?.let { respond(exchange, 200, it) } ?: respond(exchange, 404, error("OVP_00600"))
            method == "GET" -> respond(exchange, 200, JsonObject().apply {
                addProperty("count", bookmarks.size)
                add("bookmarks", com.google.gson.JsonArray().apply { bookmarks.values.forEach { add(it) } })
                addProperty("lastWritten", System.currentTimeMillis())
            })
            else -> respond(exchange, 405, error("METHOD_NOT_ALLOWED"))
        }
    }

    private fun manifest(exchange: HttpExchange, name: String) {
        manifestRequests += name
        val file = manifestDir?.let { File(it, name) }?.takeIf { it.isFile && !name.contains("..") }
        if (file == null) {
            respond(exchange, 404, error("NOT_FOUND"))
            return
        }
        val bytes = file.readBytes()
        exchange.responseHeaders.add("Content-Type", if (name.endsWith(".mpd")) "application/dash+xml" else "video/mp4")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun body(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    private fun respond(exchange: HttpExchange, status: Int, json: JsonObject) {
        val bytes = json.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun error(code: String) = JsonObject().apply {
        addProperty("errorCode", code)
        addProperty("description", code)
    }

    private fun sha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        const val HEARTBEAT_PERIOD_MS = 1000
    }
}
