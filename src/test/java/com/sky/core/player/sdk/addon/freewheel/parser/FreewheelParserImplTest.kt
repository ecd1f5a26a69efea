package com.sky.core.player.sdk.addon.freewheel.parser

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.VmapAdBreakStartTimeComparator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParserException

@RunWith(RobolectricTestRunner::class)
class FreewheelParserImplTest {

    private val parser = FreewheelParserImpl(DeviceContext("agent", "android"))

    private fun linearBreak(id: String, offset: String, ads: String) = """
        <vmap:AdBreak breakId="$id" breakType="linear" timeOffset="$offset">
          <vmap:AdSource id="src-$id" allowMultipleAds="true" followRedirects="false"><vmap:VASTAdData>
            <VAST version="3.0">$ads</VAST>
          </vmap:VASTAdData></vmap:AdSource>
          <vmap:TrackingEvents><vmap:Tracking event="breakStart">https://t.test/$id/start</vmap:Tracking></vmap:TrackingEvents>
        </vmap:AdBreak>"""

    private fun ad(id: String, seq: Int, duration: String) = """
        <Ad id="$id" sequence="$seq"><InLine><AdSystem>FreeWheel</AdSystem><AdTitle>Ad $id</AdTitle>
          <Impression><![CDATA[https://t.test/$id/imp]]></Impression>
          <Creatives><Creative AdID="$id" id="cr-$id"><Linear><Duration>$duration</Duration>
            <TrackingEvents><Tracking event="firstQuartile">https://t.test/$id/q1</Tracking></TrackingEvents>
            <VideoClicks><ClickThrough id="c">https://shop.test/$id</ClickThrough><ClickTracking id="ct">https://t.test/$id/click</ClickTracking></VideoClicks>
            <MediaFiles>
              <MediaFile id="m1" type="video/mp4" delivery="progressive">https://cdn.test/$id.mp4</MediaFile>
              <MediaFile id="m2" type="application/dash+xml" delivery="streaming">https://cdn.test/$id.mpd</MediaFile>
            </MediaFiles></Linear></Creative></Creatives>
          <Extensions><Extension type="FreeWheel"><CreativeParameters>
            <CreativeParameter name="_fw_advertiser_name" type="Linear">Acme</CreativeParameter>
          </CreativeParameters></Extension></Extensions>
        </InLine></Ad>"""

    @Test
    fun vmapIsParsedIntoLinearBreaksWithTheirAdsAndNonLinearAds() {
        val vmap = """<?xml version="1.0" encoding="UTF-8"?>
            <vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            ${linearBreak("mid", "00:10:00.500", ad("a3", 1, "00:00:20"))}
            ${linearBreak("pre", "start", ad("a1", 1, "00:00:15") + ad("a2", 2, "00:00:30.250"))}
            <vmap:AdBreak breakId="overlay" breakType="nonlinear" timeOffset="00:05:00">
              <vmap:AdSource id="nl"><vmap:VASTAdData><VAST version="3.0">
                <Ad id="nl-ad"><InLine><AdSystem>FreeWheel</AdSystem><AdTitle>Banner</AdTitle>
                  <Impression>https://t.test/nl/imp</Impression>
                  <Creatives><Creative><NonLinearAds><NonLinear width="300" height="50px">
                    <StaticResource creativeType="image/png">https://cdn.test/banner.png</StaticResource>
                    <NonLinearClickTracking>https://t.test/nl/click</NonLinearClickTracking>
                  </NonLinear></NonLinearAds></Creative></Creatives>
                </InLine></Ad></VAST></vmap:VASTAdData></vmap:AdSource>
            </vmap:AdBreak>
            </vmap:VMAP>"""

        val (breaks, nonLinear) = parser.parseVmap(vmap, "application/dash+xml")

        assertEquals(listOf("mid", "pre"), breaks.map { it.id })
        assertEquals(listOf(600_500L, 0L), breaks.map { it.startTime })
        assertEquals(listOf(AdPositionType.MidRoll, AdPositionType.PreRoll), breaks.map { it.positionWithinStream })
        val pre = breaks[1]
        assertEquals(45_250L, pre.totalDuration)
        assertEquals(listOf("https://cdn.test/a1.mpd", "https://cdn.test/a2.mpd"), pre.ads.map { it.mediaUrl })
        assertEquals(listOf(1, 2), pre.ads.map { it.sequence })
        assertEquals(TrackingType.BREAK_START, pre.trackingEvents.single().type)
        val first = pre.ads[0]
        assertEquals(listOf(TrackingType.ADVERT_IMPRESSION to "https://t.test/a1/imp", TrackingType.FIRST_QUARTILE to "https://t.test/a1/q1"),
            first.trackingEvents.map { it.type to it.url })
        assertEquals("https://shop.test/a1", first.clickThroughUrl)
        assertEquals(listOf("https://t.test/a1/click"), first.clickTrackingUrls)
        assertEquals(mapOf("_fw_advertiser_name" to "Acme"), first.extensions.single().parameters)

        val overlay = nonLinear.single()
        assertEquals("nl-ad", overlay.adId)
        assertEquals("Banner", overlay.name)
        val creative = overlay.creatives.single()
        assertEquals("https://cdn.test/banner.png", creative.creativeUrl)
        assertEquals(300, creative.width)
        assertEquals(null, creative.height)
        assertEquals("https://t.test/nl/click", creative.clickTrackingUrl)
    }

    @Test
    fun breakPositionsFollowTheTimeOffsetAndThePostRollSortsLast() {
        val vmap = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap">
            ${linearBreak("post", "end", ad("p", 1, "00:00:10"))}${linearBreak("zero", "00:00:00.000", ad("z", 1, "00:00:10"))}
            ${linearBreak("mid", "01:02:03", ad("m", 1, "00:00:10"))}</vmap:VMAP>"""

        val breaks = parser.parseVmap(vmap, "video/webm").first.sortedWith(VmapAdBreakStartTimeComparator())

        assertEquals(listOf("zero", "mid", "post"), breaks.map { it.id })
        assertEquals(listOf(AdPositionType.PreRoll, AdPositionType.MidRoll, AdPositionType.PostRoll), breaks.map { it.positionWithinStream })
        assertEquals(3_723_000L, breaks[1].startTime)
        // No rendition of the preferred type: the first one plays.
        assertEquals("https://cdn.test/m.mp4", breaks[1].ads.single().mediaUrl)
    }

    @Test
    fun anAdsVastErrorUrlIsTrackedAsTheAdvertsError() {
        val withError = ad("e", 1, "00:00:10").replace("<Impression>", "<Error><![CDATA[https://t.test/e/error]]></Error><Impression>")
        val vmap = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap">${linearBreak("pre", "start", withError)}</vmap:VMAP>"""

        val ad = parser.parseVmap(vmap, "video/mp4").first.single().ads.single()

        assertEquals(listOf("https://t.test/e/error"), ad.trackingEvents.filter { it.type == TrackingType.ADVERT_ERROR }.map { it.url })
    }

    @Test
    fun aNonLinearBreakWhoseCreativeHasNoNonLinearAdsKeepsTheOtherBreaks() {
        val vmap = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap">${linearBreak("pre", "start", ad("a1", 1, "00:00:15"))}
            <vmap:AdBreak breakId="overlay" breakType="nonlinear" timeOffset="00:05:00">
              <vmap:AdSource id="nl"><vmap:VASTAdData><VAST version="3.0">
                <Ad id="nl-ad"><InLine><AdSystem>FreeWheel</AdSystem><AdTitle>Banner</AdTitle>
                  <Creatives><Creative><CompanionAds/></Creative></Creatives>
                </InLine></Ad></VAST></vmap:VASTAdData></vmap:AdSource>
            </vmap:AdBreak></vmap:VMAP>"""

        val (breaks, nonLinear) = parser.parseVmap(vmap, "video/mp4")

        assertEquals(listOf("pre"), breaks.map { it.id })
        assertEquals(listOf("nl-ad" to 0), nonLinear.map { it.adId to it.creatives.size })
    }

    @Test
    fun aNonLinearAdIsShownWithItsClickThroughUrlNotItsClickTrackingUrl() {
        val vmap = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap">
            <vmap:AdBreak breakId="overlay" breakType="nonlinear" timeOffset="00:05:00">
              <vmap:AdSource id="nl"><vmap:VASTAdData><VAST version="3.0">
                <Ad id="nl-ad"><InLine><AdSystem>FreeWheel</AdSystem><AdTitle>Banner</AdTitle>
                  <Creatives><Creative><NonLinearAds><NonLinear width="300" height="50">
                    <StaticResource creativeType="image/png">https://cdn.test/banner.png</StaticResource>
                    <NonLinearClickThrough>https://shop.test/nl</NonLinearClickThrough>
                    <NonLinearClickTracking>https://t.test/nl/click</NonLinearClickTracking>
                  </NonLinear></NonLinearAds></Creative></Creatives>
                </InLine></Ad></VAST></vmap:VASTAdData></vmap:AdSource>
            </vmap:AdBreak></vmap:VMAP>"""

        val shown = parser.parseVmap(vmap, "video/mp4").second.single().toNonLinearAdData()

        assertEquals("https://shop.test/nl", shown.clickThroughUrl)
    }

    @Test
    fun aSecondParseReturnsOnlyItsOwnNonLinearAds() {
        val vmap = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap">
            <vmap:AdBreak breakId="overlay" breakType="nonlinear" timeOffset="00:05:00"/></vmap:VMAP>"""
        parser.parseVmap(vmap, "video/mp4")

        assertEquals(listOf("overlay"), parser.parseVmap(vmap, "video/mp4").second.map { it.adId })
    }

    @Test(expected = XmlPullParserException::class)
    fun vastOutsideAnAdSourceIsRefused() {
        parser.parseVmap(
            """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap"><vmap:AdBreak breakId="b" breakType="linear" timeOffset="start">
              <VAST version="3.0"/></vmap:AdBreak></vmap:VMAP>""",
            "video/mp4",
        )
    }
}
