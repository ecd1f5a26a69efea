/*
 * Parses a VMAP AdBreak carrying non-linear (overlay) ads from an XmlPullParser into one
 * VmapNonLinearAdData, which is appended to a caller-supplied list. Parsing descends element by
 * element: AdBreak, then AdSource, VAST, InLine, Creatives, Creative and finally NonLinear. Each
 * level checks its opening tag and loops with iterateXml until its own closing tag. A single
 * VmapNonLinearAdData instance is passed down and filled in place, so break-level tracking events,
 * impressions and creative-level tracking events all end up in the same trackingEvents list.
 */
package com.sky.core.player.sdk.addon.freewheel.parser.nonlinear

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdCreative
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.freewheel.parser.BaseFreewheelXMLParser

import org.xmlpull.v1.XmlPullParser

class NonLinearAdBreakParser: BaseFreewheelXMLParser() {

    fun parseNonLinearAdBreak(parser: XmlPullParser, vmapNonLinearAdsList: MutableList<VmapNonLinearAdData>) {
        parser.requireStartTag("vmap:AdBreak")

        val vmapNonLinearAdData = VmapNonLinearAdData()
        // The break id is only a starting value; an Ad element found later in the AdSource
        // overwrites adId with its own id attribute.
        vmapNonLinearAdData.adId = parser.getAttr("breakId") ?: ""


        parser.iterateXml(
            action = { xpp, tag ->
                when {
                    // Break-level tracking uses the vmap-prefixed tag names, so they are passed
                    // explicitly, unlike the creative-level call further down.
                    tag == "vmap:TrackingEvents" -> {
                        vmapNonLinearAdData.trackingEvents.addAll(
                            parseTrackings(xpp, "vmap:TrackingEvents", "vmap:Tracking")
                        )
                    }
                    tag == "vmap:AdSource" -> {
                        parseAdSource(xpp, vmapNonLinearAdData)
                    }
                }

                false
            },
            doneCond = { _, tag -> tag == "vmap:AdBreak" }
        )

        // The entry is added only after iterateXml has reached the closing AdBreak tag, so each
        // call adds exactly one fully populated object.
        vmapNonLinearAdsList.add(vmapNonLinearAdData)
    }

    internal fun parseAdSource(parser: XmlPullParser, vmapNonLinearAdData: VmapNonLinearAdData) {
        // The path AdSource, VASTAdData, VAST is required in strict order; nextTag moves to the
        // next start or end tag, skipping whitespace, so any other element in between is rejected
        // by the following requireStartTag.
        parser.requireStartTag("vmap:AdSource")
        parser.nextTag()
        parser.requireStartTag("vmap:VASTAdData")
        parser.nextTag()
        parser.requireStartTag("VAST")

        parser.iterateXml(
            action = { xpp, tag ->
                when {
                    tag == "Ad" -> {
                        // getAttr is assigned without a fallback here, unlike the breakId case, so
                        // a missing id attribute replaces the break id with null.
                        vmapNonLinearAdData.adId = xpp.getAttr("id")
                    }
                    tag == "InLine" -> {
                        parseInLine(xpp, vmapNonLinearAdData)
                    }
                }
                false
            },
            doneCond = { _, tag -> tag == "VAST" }
        )
    }

    internal fun parseInLine(parser: XmlPullParser, vmapNonLinearAdData: VmapNonLinearAdData) {
        parser.requireStartTag("InLine")

        parser.iterateXml(
            action = { xpp, tag ->
                when {
                    tag == "AdSystem" -> {
                        // If an element repeats, for example two AdTitle tags, the later value
                        // wins because each one overwrites the field.
                        vmapNonLinearAdData.system = readText(xpp)
                    }
                    tag == "AdTitle" -> {
                        vmapNonLinearAdData.name = readText(xpp)
                    }
                    tag == "Impression" -> {
                        // Each Impression becomes its own Tracking of type ADVERT_IMPRESSION, in
                        // the same list as the VMAP tracking events.
                        vmapNonLinearAdData.trackingEvents.add(Tracking(readText(xpp), TrackingType.ADVERT_IMPRESSION))
                    }
                    tag == "Creatives" -> {
                        vmapNonLinearAdData.creatives.addAll(parseCreatives(xpp, vmapNonLinearAdData))
                    }
                    //Not parsed: Extensions
                }
                false
            },
            doneCond = { _, tag -> tag == "InLine" }
        )
    }

    internal fun parseCreatives(parser: XmlPullParser, vmapNonLinearAdData: VmapNonLinearAdData): List<VmapNonLinearAdCreative> {
        parser.requireStartTag("Creatives")
        val nonLinearAds = mutableListOf<VmapNonLinearAdCreative>()

        parser.iterateXml(
            action = { xpp, tag ->
                when {
                    tag == "Creative" -> {
                        // Each creative adds its non-linear ads straight to vmapNonLinearAdData
                        parseCreative( xpp, vmapNonLinearAdData)
                    }
                }
                false
            },
            doneCond = { _, tag -> tag == "Creatives" }
        )

        return nonLinearAds
    }

    private fun parseCreative(parser: XmlPullParser, vmapNonLinearAdData: VmapNonLinearAdData) {
        parser.requireStartTag("Creative")
        //Not parsed: Id, sequence, adId, apiFramework (all attributes)

        //FIND NON LINEAR ADS
        findNonLinearAdsXmlTagInCreative(parser)
        // A Creative with no NonLinearAds, such as a linear one, returns here and leaves the data
        // untouched.
        if (parser.eventType == XmlPullParser.END_TAG && parser.name == "Creative") return

        //PARSE NON LINEAR ADS
        parser.requireStartTag("NonLinearAds")
        // The loop ends at the closing Creative rather than NonLinearAds, so a TrackingEvents
        // element anywhere in the rest of the Creative is also collected.
        parser.iterateXml(
            action = { xpp, tag ->
                when {
                    tag == "TrackingEvents" -> {
                        // This relies on parseTrackings' default tag names, since the VAST
                        // elements here carry no vmap prefix.
                        vmapNonLinearAdData.trackingEvents.addAll(parseTrackings(xpp))
                    }
                    tag == "NonLinear" -> {
                        // Every NonLinear becomes its own creative, so a Creative with three
                        // NonLinear elements adds three entries.
                        vmapNonLinearAdData.creatives.add(parseNonLinear(xpp))
                    }
                }

                false
            },
            doneCond = { _, tag -> tag == "Creative" }
        )
    }

    /**
     * On return, the parser is positioned either on the NonLinearAds start tag or on the Creative
     * end tag; parseCreative tells the two apart by checking the event type.
     */
    private fun findNonLinearAdsXmlTagInCreative(parser: XmlPullParser) {
        parser.requireStartTag("Creative")

        // Skips forward until the NonLinearAds tag or the end of the Creative is reached
        parser.iterateXml(
            action = { _, tag -> tag == "NonLinearAds" },
            doneCond = { _, tag -> tag == "Creative" }
        )

        // Unless the Creative has ended, the loop above must have stopped on a NonLinearAds
        // start tag, because parseCreative requires the parser to be positioned there.
        if (parser.eventType == XmlPullParser.END_TAG && parser.name == "Creative") return
        parser.requireStartTag("NonLinearAds")
    }

    internal fun parseNonLinear(parser: XmlPullParser): VmapNonLinearAdCreative {
        parser.requireStartTag("NonLinear")

        //Not parsed: id, assetWidth, assetHeight, expandedWidth, expandedHeight, apiFramework (all attributes)
        //Further nodes not parsed within this

        val width = parser.getAttr("width")?.toIntOrNull()
        // Missing or non-numeric attributes, for example width="auto", become null instead of
        // throwing.
        val height = parser.getAttr("height")?.toIntOrNull()

        // If no StaticResource is present, the URL stays empty and the creative type stays null.
        // When the element is present but lacks a creativeType attribute, the type becomes an
        // empty string.
        var creativeUrl = ""
        var creativeType: String? = null
        var clickTrackingUrl: String? = null
        var clickThroughUrl: String? = null

        parser.iterateXml (
            action = { xpp, tag ->
                when {
                    tag == "StaticResource" -> {
                        creativeType = xpp.getAttr("creativeType") ?: ""

                        creativeUrl = readText(xpp)
                    }
                    tag == "NonLinearClickTracking" -> {
                        clickTrackingUrl = readText(xpp)
                    }
                    tag == "NonLinearClickThrough" -> {
                        clickThroughUrl = readText(xpp)
                    }
                }
                false
            },
            doneCond = { _, tag ->
                tag == "NonLinear"
            }
        )

        // Arguments are positional, so their order has to match the VmapNonLinearAdCreative
        // constructor.
        return VmapNonLinearAdCreative(
            creativeUrl,
            creativeType,
            width,
            height,
            clickTrackingUrl,
            clickThroughUrl
        )
    }
}
