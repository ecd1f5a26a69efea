/*
 * Stand-in for the server of the TV program's web app (the web app itself is a server's page, not
 * in the tree): serves a small web app page at any .html path on this machine, which does what the
 * TV program's start needs of its page through the JavaScript interface (names its callback, tells
 * the device, dismisses the splash screen, reports itself drawn) and hands the TV's watch next row
 * its feed ([WATCH_NEXT_FEED]). A test's own call may make it answer an HTTP error ([failWith]).
 */
package stubs.web

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class WebAppStubServer {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The paths and queries asked for, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The HTTP status every request is answered with instead of the page, while a test's own call sets it. */
    @Volatile
    var failWith: Int? = null

    val baseUrl: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> serve(exchange) }
    }

    fun start(): WebAppStubServer = apply { server.start() }

    fun stop() {
        server.stop(0)
    }

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        requests += uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
        val status = failWith
        when {
            status != null -> respond(exchange, status, "<html><body>Error $status</body></html>")
            uri.path.endsWith(".html") -> respond(exchange, 200, page(uri.getQueryParameter("containerVersion")))
            else -> respond(exchange, 404, "<html><body>Not found</body></html>")
        }
    }

    private fun java.net.URI.getQueryParameter(name: String): String? =
        rawQuery?.split('&')?.map { it.split('=', limit = 2) }?.firstOrNull { it[0] == name }?.getOrNull(1)

    /** The web app: it runs in the TV program's web view and calls the native side's interface. */
    private fun page(containerVersion: String?) = """
        <!DOCTYPE html>
        <html>
        <head><meta charset="utf-8"><title>Dortano</title></head>
        <body style="background: transparent; color: white">
        <div id="status">Dortano web app for container ${containerVersion ?: "unknown"}</div>
        <script>
          function onNative(type, data) {
            document.getElementById('status').textContent = type + ': ' + data;
          }
          WebInterface.setCallback('onNative');
          var device = JSON.parse(WebInterface.getDeviceInfo());
          document.getElementById('status').textContent = 'Dortano on ' + device.model + ' (' + WebInterface.getVersion() + ')';
          WebInterface.dismissSplashScreen();
          WebInterface.reportFullyDrawn('home');
          WatchNextBridge.updateWatchNext('$WATCH_NEXT_FEED');
        </script>
        </body>
        </html>
    """.trimIndent()

    companion object {
        /** The page's watch next feed: an item played half an hour into its hour and a half. */
        const val WATCH_NEXT_FEED = """{"bar-movie": {"type": "ASSET/PROGRAMME", "progress": 1800, "attributes": {"contentId": "bar-movie",""" +
            """ "pvid": "pv-bar-movie", "title": "Bar Movie", "duration": 5400000, "deviceAvailability": {"available": true}}}}"""
    }

    private fun respond(exchange: HttpExchange, status: Int, html: String) {
        val bytes = html.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
