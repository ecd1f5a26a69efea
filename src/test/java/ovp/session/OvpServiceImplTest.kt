package ovp.session

import com.google.gson.Gson
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.ovp.LivePlayoutResponse
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.RawSessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.OvpException
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.DI

class OvpServiceImplTest {
    private val results = mutableListOf<Any>()
    private val callback = Completable<PlayoutResponse, Exception>({ results += it }, { results += it })

    @Test
    fun rawItemPlaysItsOwnUrlsAndRefusesAnUnknownManifestType() {
        val service = OvpServiceImpl(DI {})
        val urls = listOf("http://127.0.0.1:8080/a/channel.mpd", "http://127.0.0.1:8081/b/channel.mpd")

        service.startSession(RawSessionItem(urls, PlaybackType.Linear, DrmType.Widevine, "http://127.0.0.1:8080/licence"), SessionOptions(), callback)
        service.startSession(RawSessionItem(listOf("http://127.0.0.1:8080/a/channel.m3u8"), PlaybackType.VOD), SessionOptions(), callback)

        val live = results[0] as LivePlayoutResponse
        assertEquals(urls[0], live.session.streamUrl)
        assertEquals(urls, live.asset!!.endpoints.map { it.url })
        assertEquals(DrmType.Widevine to "http://127.0.0.1:8080/licence", live.protection.type to live.protection.licenceAcquisitionUrl)
        assertTrue(results[1] is IllegalArgumentException)
    }

    @Test
    fun playAnswerStreamsFromTheEndpointOfHighestPriorityAndNeedsOne() {
        val item = OvpSessionItem("title-1", PlaybackType.VOD)
        val answer = """{"asset":{"endpoints":[{"url":"http://cdn-b/title-1.mpd","cdn":"B","priority":2},{"url":"http://cdn-a/title-1.mpd","cdn":"A","priority":1}],
            "format":{"transport":"DASH","vcodec":"H265"}},"protection":{"type":"WIDEVINE","licenceAcquisitionUrl":"http://licence"},
            "events":{"heartbeat":{"url":"http://hb/s1","frequency":60000,"allowedMissed":2}}}"""
        val mapping = SpsCompletableCallback<SpsPlayVodResponsePayload, PlayoutResponse>(callback) { it.toPlayoutResponse(item) }

        mapping.onSuccess(Gson().fromJson(answer, SpsPlayVodResponsePayload::class.java))
        mapping.onSuccess(Gson().fromJson("""{"asset":{"endpoints":[]}}""", SpsPlayVodResponsePayload::class.java))

        val vod = results[0] as PlayoutResponse
        assertEquals("http://cdn-a/title-1.mpd", vod.session.streamUrl)
        assertEquals(listOf("A", "B"), vod.asset!!.endpoints.map { it.name })
        assertEquals(DrmType.Widevine, vod.protection.type)
        assertEquals("http://hb/s1" to 60000, vod.heartbeat!!.url to vod.heartbeat!!.frequency)
        assertEquals(SpsCompletableCallback.UNEXPECTED_RESPONSE, (results[1] as OvpException).statusCode)
    }
}
