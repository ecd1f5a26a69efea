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
 * server (`/track/<id>/<event>`), whose calls it records. Each ad is two seconds long, as a progressive
 * MP4 and as a DASH manifest this server serves (`/ads/<id>.mpd`, one video segment the server does not
 * have). A request without a network id or for another response type is refused (400).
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
            path.startsWith("/ads/") && path.endsWith(".mpd") -> respond(exchange, 200, AD_MANIFEST, "application/dash+xml")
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
              <Creatives><Creative AdID="$adId" id="creative-$adId"><Linear><Duration>00:00:02</Duration>
                <TrackingEvents>
                  <Tracking event="firstQuartile">${baseUrl}track/$adId/firstQuartile</Tracking>
                  <Tracking event="complete">${baseUrl}track/$adId/complete</Tracking>
                </TrackingEvents>
                <MediaFiles>
                  <MediaFile id="media-$adId" type="video/mp4" delivery="progressive">${baseUrl}ads/$adId.mp4</MediaFile>
                  <MediaFile id="dash-$adId" type="application/dash+xml" delivery="streaming">${baseUrl}ads/$adId.mpd</MediaFile>
                </MediaFiles>
              </Linear></Creative></Creatives>
            </InLine></Ad></VAST>
          </vmap:VASTAdData></vmap:AdSource>
          <vmap:TrackingEvents>
            <vmap:Tracking event="breakStart">${baseUrl}track/$id/breakStart</vmap:Tracking>
            <vmap:Tracking event="breakEnd">${baseUrl}track/$id/breakEnd</vmap:Tracking>
          </vmap:TrackingEvents>
        </vmap:AdBreak>"""

    private fun String.decode() = URLDecoder.decode(this, Charsets.UTF_8.name())

    private fun respond(exchange: HttpExchange, status: Int, body: String, contentType: String = "application/xml") {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private companion object {
        /** An ad's stream: two seconds of video. */
        val AD_MANIFEST = """<?xml version="1.0" encoding="UTF-8"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT2S" minBufferTime="PT1S" profiles="urn:mpeg:dash:profile:isoff-live:2011">
  <Period id="0" start="PT0S">
    <AdaptationSet id="0" contentType="video" mimeType="video/mp4" segmentAlignment="true">
      <SegmentTemplate timescale="1000" duration="2000" startNumber="1" initialization="init-${'$'}RepresentationID${'$'}.mp4" media="seg-${'$'}RepresentationID${'$'}-${'$'}Number${'$'}.m4s"/>
      <Representation id="ad" codecs="avc1.64001f" bandwidth="500000" width="640" height="360" frameRate="25"/>
    </AdaptationSet>
  </Period>
</MPD>"""
    }
}
