/*
 * Stand-in for the integrity verdict server (the service that judges Play Integrity tokens is the
 * product's own and can't be had), on this machine. Like a licence server it refuses: every
 * verdict asked at POST /verdict is answered 220 ("fail verified") with the refusal's code, E1001
 * for a request without a token, else E1003; nothing makes it answer otherwise.
 */
package stubs.integrity

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class IntegrityVerdictStubServer {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The request bodies of the verdicts asked for, in order. */
    val verdictRequests: MutableList<String> = CopyOnWriteArrayList()

    val baseUrl: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            if (exchange.requestMethod == "POST" && exchange.requestURI.path == "/verdict") verdict(exchange) else respond(exchange, 404, "\"NOT_FOUND\"")
        }
    }

    fun start(): IntegrityVerdictStubServer = apply { server.start() }

    fun stop() {
        server.stop(0)
    }

    private fun verdict(exchange: HttpExchange) {
        val body = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        verdictRequests += body
        val token = runCatching { JsonParser.parseString(body).asJsonObject.get("project_number")?.asString }.getOrNull()
        respond(exchange, 220, if (token.isNullOrEmpty()) "\"E1001\"" else "\"E1003\"")
    }

    private fun respond(exchange: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
