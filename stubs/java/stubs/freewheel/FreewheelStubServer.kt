package stubs.freewheel

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the FreeWheel ad server on this machine. An ad request (`GET <mediator>?<global
 * parameters>;<key-values>;<slot parameters>`, asking for `resp=vmap1`) is answered with a VMAP
 * computed from it: a pre-roll and a mid-roll break per request, whose break and ad ids name the
 * network (`nw`), profile (`prof`) and content (`caid`) asked for, with tracking URLs back to this
 * server (`/track/<id>/<event>`), whose calls it records. A request without a network id or for
 * another response type is refused (400).
 */
class FreewheelStubServer {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The global parameters of each ad request, in order. */
    val adRequests: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    /** The tracking calls, in order: "<id>/<event>". */
    val trackingCalls: MutableList<String> = CopyOnWriteArrayList()

    /** How long the server takes to answer an ad request, in milliseconds. */
    @Volatile
    var answerDelayMs = 0L

    val baseUrl: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, "")
            }
        }
    }

    fun start(): FreewheelStubServer = apply { server.start() }

    fun stop() {
        server.stop(0)
    }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            path.startsWith("/track/") -> {
                trackingCalls += path.removePrefix("/track/")
                respond(exchange, 200, "")
            }
            else -> adRequest(exchange)
        }
    }

    private fun adRequest(exchange: HttpExchange) {
        val globals = exchange.requestURI.rawQuery.orEmpty().substringBefore(';').split('&')
            .filter { it.isNotEmpty() }
            .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }
        adRequests += globals
        Thread.sleep(answerDelayMs)
        val network = globals["nw"]
        if (network.isNullOrEmpty() || globals["resp"] != "vmap1") {
            respond(exchange, 400, "")
            return
        }
        val prefix = listOf(network, globals["prof"], globals["caid"]).filter { !it.isNullOrEmpty() }.joinToString("-")
        val vmap = """<?xml version="1.0" encoding="UTF-8"?>
            <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            ${adBreak("$prefix-preroll", "start", "$prefix-ad1")}
            ${adBreak("$prefix-midroll", "00:00:01.000", "$prefix-ad2")}
            </vmap:VMAP>"""
        respond(exchange, 200, vmap)
    }

    private fun adBreak(id: String, offset: String, adId: String) = """
        <vmap:AdBreak breakId="$id" breakType="linear" timeOffset="$offset">
          <vmap:AdSource id="source-$id" allowMultipleAds="true" followRedirects="false"><vmap:VASTAdData>
            <VAST version="3.0"><Ad id="$adId" sequence="1"><InLine><AdSystem>FreeWheel</AdSystem><AdTitle>$adId</AdTitle>
              <Impression><![CDATA[${baseUrl}track/$adId/impression]]></Impression>
              <Creatives><Creative AdID="$adId" id="creative-$adId"><Linear><Duration>00:00:05</Duration>
                <TrackingEvents>
                  <Tracking event="firstQuartile">${baseUrl}track/$adId/firstQuartile</Tracking>
                  <Tracking event="complete">${baseUrl}track/$adId/complete</Tracking>
                </TrackingEvents>
                <MediaFiles><MediaFile id="media-$adId" type="video/mp4" delivery="progressive">${baseUrl}ads/$adId.mp4</MediaFile></MediaFiles>
              </Linear></Creative></Creatives>
            </InLine></Ad></VAST>
          </vmap:VASTAdData></vmap:AdSource>
          <vmap:TrackingEvents>
            <vmap:Tracking event="breakStart">${baseUrl}track/$id/breakStart</vmap:Tracking>
            <vmap:Tracking event="breakEnd">${baseUrl}track/$id/breakEnd</vmap:Tracking>
          </vmap:TrackingEvents>
        </vmap:AdBreak>"""

    private fun String.decode() = URLDecoder.decode(this, Charsets.UTF_8.name())

    private fun respond(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/xml")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }
}
