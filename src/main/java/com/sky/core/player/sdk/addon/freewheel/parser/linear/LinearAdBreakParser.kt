/*
 * Turns one linear vmap:AdBreak element into a VmapAdBreak and appends it to the caller's list.
 * parseLinearAdBreak first reads the break's own attributes into a raw record. It then walks the
 * child tags, filling that record from AdSource and TrackingEvents and passing the nested VAST to
 * VastParser. Finally it translates the filled record into the finished break.
 */
package com.sky.core.player.sdk.addon.freewheel.parser.linear

import com.sky.core.player.addon.common.metadata.VmapRawAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.parser.BaseFreewheelXMLParser

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class LinearAdBreakParser : BaseFreewheelXMLParser() {

    private fun parseAdBreak(parser: XmlPullParser, vmapRawAdBreak: VmapRawAdBreak) {
        vmapRawAdBreak.breakId = getAttr(parser, "breakId")
        // The break type is stored as lowercase "linear".
        vmapRawAdBreak.breakType = "Linear".lowercase()
        // Kept at its default when the attribute is absent.
        getAttr(parser, "timeOffset")?.let{vmapRawAdBreak.timeOffset=it}
    }

    /**
     * Reads the source id and the optional multiple-ads / redirect flags of an <AdSource> tag.
     */
    internal fun parseAdSource(parser: XmlPullParser, vmapRawAdBreak: VmapRawAdBreak) {
        requireStartTag(parser, "vmap:AdSource")
        vmapRawAdBreak.sourceId = getAttr(parser, "id")
        // Kotlin's toBoolean returns true only for "true" in any case, so any other present value
        // sets false.
        getAttr(parser, "allowMultipleAds")?.let{vmapRawAdBreak.allowMultipleAds = it.toBoolean()}
        getAttr(parser, "followRedirects")?.let{vmapRawAdBreak.followRedirects = it.toBoolean()}
    }

    fun parseLinearAdBreak(parser: XmlPullParser,
                                   vmapAdBreakList: MutableList<VmapAdBreak>,
                                   preferredMediaType: String,
                                   totalLinearAdBreaks: Int,
                                   platformName: String){
        requireStartTag(parser, "vmap:AdBreak")
        val vab = VmapAdBreak()
        val vrab = VmapRawAdBreak()

        parseAdBreak(parser, vrab)

        var adSourceFound: Boolean = false
        var vastAdDataFound: Boolean = false
        iterateXml(parser,
                { xpp, tag ->
                    when (tag) {
                        "vmap:AdSource" -> {
                            adSourceFound  = true
                            parseAdSource(xpp, vrab)
                        }
                        "VAST" -> {
                            // Order matters: a VAST tag is accepted only after both an AdSource
                            // and a VASTAdData tag in this break, otherwise the parse fails.
                            if (!(adSourceFound && vastAdDataFound)) {
                                throw XmlPullParserException("<VAST> missing parent <AdSource> / <VASTAdData>")
                            }
                            // If a second VAST tag appears, its ads replace the earlier ones.
                            vab.ads = VastParser().parseVastAds(xpp, vrab, preferredMediaType, platformName)
                        }
                        "vmap:TrackingEvents" -> {
                            vrab.trackingList.addAll(parseTrackings(xpp, "vmap:TrackingEvents", "vmap:Tracking"))
                        }
                        "vmap:VASTAdData" -> {
                            // A VASTAdData tag that comes before any AdSource tag fails the parse.
                            if (!adSourceFound) {
                                throw XmlPullParserException("<VASTAdData> missing parent <AdSource>")
                            }
                            vastAdDataFound = true
                        }
                    }
                    false
                },
                { _, tag -> tag == "vmap:AdBreak" }
        )

        // Runs only after the walk, once the raw record holds every child's data.
        vab.translateVmapRawAd(vrab, totalLinearAdBreaks)

        vmapAdBreakList.add(vab)
    }

}
