package stubs.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the app's own backend on this machine (127.0.0.1, a free port): app settings,
 * localisation and bootstrap. Each endpoint is a [BackendHandler] of its own file, listed in
 * [handlers] by path; answers are computed from the request.
 */
class BackendStubServer(host: String = "127.0.0.1") {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(host, 0), 0)

    /** The territories where the service is offered; any other is answered as unavailable. */
    val territories: MutableSet<String> = linkedSetOf("GB", "IE", "US")

    /** How long each answer takes, as over a slow network. */
    @Volatile
    var latencyMillis: Long = 0

    /** Lowest app version (versionCode) the settings accept; a lower one must update. */
    @Volatile
    var minimumVersion: Long = 0

    /** The e-mail address of the account signed in on this backend; null when no one is. */
    @Volatile
    var signedInEmail: String? = null

    /** The A/B experiment the server runs and its variants; the first is the control. */
    val abExperiment: String = "home-rails"
    val abVariants: List<String> = listOf("control", "treatment")

    private val handlers: Map<String, BackendHandler> = mapOf(
        "/settings" to SettingsHandler(this),
        "/localisation" to LocalisationHandler(this),
        "/bootstrap" to BootstrapHandler(),
        "/ab/experience" to AbExperienceHandler(this),
        "/widgets/" to WidgetHandler(),
        "/atom/audio-subtitle" to AudioSubtitleHandler(),
        "/account/public-profile" to PublicProfileHandler(this),
    )

    val baseUrl: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                if (latencyMillis > 0) TimeUnit.MILLISECONDS.sleep(latencyMillis)
                val path = exchange.requestURI.path
                val handler = handlers[path] ?: handlers[path.substringBeforeLast('/') + "/"]
                if (handler == null) {
                    respond(exchange, 404, mapOf("error" to "NOT_FOUND", "path" to exchange.requestURI.path))
                } else {
                    val (status, body) = handler.handle(Request(exchange))
                    respond(exchange, status, body)
                }
            } catch (e: Exception) {
                respond(exchange, 500, mapOf("error" to "INTERNAL_ERROR", "message" to e.toString()))
            }
        }
    }

    fun start(): BackendStubServer = apply { server.start() }

    fun stop() {
        server.stop(0)
    }

    private fun respond(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** What a handler reads of a request: its query parameters and headers. */
    class Request(private val exchange: HttpExchange) {
        val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { part ->
                val name = part.substringBefore('=')
                URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(part.substringAfter('=', ""), "UTF-8")
            }

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        val path: String get() = exchange.requestURI.path

        val remoteAddress: String get() = exchange.remoteAddress.address.hostAddress
    }

    private companion object {
        val gson: Gson = Gson()
    }
}

/** One endpoint: answers a request with an HTTP status and a JSON body (maps and lists). */
fun interface BackendHandler {
    fun handle(request: BackendStubServer.Request): Pair<Int, Any>
}
