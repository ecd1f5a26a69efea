/*
 * Turns a Creatives XML element, read from an XmlPullParser, into a list of Creative objects.
 * parse hands each Creative child to parseCreative. parseCreative fills the creative from its
 * attributes and passes the nested MediaFiles, TrackingEvents, VideoClicks and CompanionAds
 * sections to their own parsers. Each method first checks with requireStartTag that the parser is
 * on its expected start tag. It then walks the children with iterateXml, whose second lambda
 * matches only the method's own element name. Every nested call advances the same parser, so the
 * caller carries on from wherever that call left it.
 */
package com.sky.core.player.sdk.addon.freewheel.parser.linear

import com.sky.core.player.addon.common.metadata.ClickThrough
import com.sky.core.player.addon.common.metadata.ClickTracking
import com.sky.core.player.addon.common.metadata.CompanionAd
import com.sky.core.player.addon.common.metadata.Creative
import com.sky.core.player.addon.common.metadata.MediaFile
import com.sky.core.player.sdk.addon.freewheel.parser.BaseFreewheelXMLParser
import org.xmlpull.v1.XmlPullParser

internal class LinearCreativeParser : BaseFreewheelXMLParser() {

    /**
     * The caller has already read and checked the id. Child tags other than the two resource types
     * are ignored, and if a resource tag appears twice the later text overwrites the earlier.
     */
    private fun parseCompanionAd(parser: XmlPullParser, id: String): CompanionAd {

        requireStartTag(parser, "Companion")

        val companionAd = CompanionAd(id)
        companionAd.adSlotId = parser.getAttr("adSlotId")

        parser.iterateXml(
            { parser, tag ->
                when (tag) {
                    "IFrameResource" -> companionAd.iFrameResource = parser.readText()
                    "StaticResource" -> companionAd.staticResource = parser.readText()
                }
                false
            },
            { _, tag -> tag == "Companion" }
        )

        return companionAd
    }

    internal fun parseCompanionAds(parser: XmlPullParser): List<CompanionAd> {

        requireStartTag(parser, "CompanionAds")

        val companionList = mutableListOf<CompanionAd>()

        parser.iterateXml(
            { parser, tag ->
                when (tag) {
                    "Companion" -> {
                        // A Companion with no id attribute is never parsed and adds nothing to the
                        // list. For example, two Companion tags where one lacks an id give a list
                        // of one.
                        val id = parser.getAttr("id")
                        if (id != null) {
                            companionList.add(parseCompanionAd(parser, id))
                        }
                    }
                }
                false
            },
            { _, tag -> tag == "CompanionAds" }
        )

        return companionList
    }

    internal fun parseCreative(parser: XmlPullParser): Creative {

        requireStartTag(parser, "Creative")

        val creative = Creative()
        // The AdID attribute goes into id, while the element's own id attribute goes into
        // creativeId.
        creative.id = parser.getAttr("AdID")
        creative.creativeId = parser.getAttr("id")

        parser.iterateXml(
            { parser, tag ->
                when (tag) {
                    "Duration" -> creative.duration = parser.readText()
                    "MediaFiles" -> creative.mediaFileList.addAll(parseMediaFiles(parser))
                    "TrackingEvents" -> creative.trackingList.addAll(parseTrackings(parser))
                    "VideoClicks" -> parseVideoClicks(parser, creative)
                    "CompanionAds" -> creative.companionAds.addAll(parseCompanionAds(parser))
                }
                false
            },
            { _, tag -> tag == "Creative" }
        )

        return creative
    }

    internal fun parseMedia(parser: XmlPullParser): MediaFile {

        val mediaFile = MediaFile()
        requireStartTag(parser, "MediaFile")

        // The id attribute is stored as content. Height, width and bitrate stay as attribute
        // strings, or null when absent.
        mediaFile.content = parser.getAttr("id")
        mediaFile.height = parser.getAttr("height")
        mediaFile.width = parser.getAttr("width")
        mediaFile.bitrate = parser.getAttr("bitrate")
        mediaFile.delivery = parser.getAttr("delivery")
        mediaFile.mediaType = parser.getAttr("type")
        // Attributes are read before the text because XmlPullParser exposes them only while it is
        // positioned on the start tag.
        mediaFile.url = parser.readText()

        return mediaFile
    }

    internal fun parseMediaFiles(parser: XmlPullParser): List<MediaFile> {

        requireStartTag(parser, "MediaFiles")

        val mediaFiles = mutableListOf<MediaFile>()

        parser.iterateXml(
            { parser, tag ->
                when (tag) {
                    "MediaFile" -> mediaFiles.add(parseMedia(parser))
                }
                false
            },
            { _, tag -> tag == "MediaFiles" }
        )

        return mediaFiles
    }

    internal fun parseVideoClicks(parser: XmlPullParser, creative: Creative) {

        requireStartTag(parser, "VideoClicks")

        parser.iterateXml(
            { parser, tag ->
                when (tag) {
                    "ClickThrough" -> {
                        val clickThrough = ClickThrough()
                        clickThrough.id = parser.getAttr("id")
                        clickThrough.url = parser.readText()
                        // Only one click-through is kept, so a later ClickThrough replaces an
                        // earlier one, while ClickTracking entries accumulate.
                        creative.clickThrough = clickThrough
                    }

                    "ClickTracking" -> {
                        val clickTracking = ClickTracking()
                        clickTracking.id = parser.getAttr("id")
                        clickTracking.url = parser.readText()
                        creative.clickTrackingList.add(clickTracking)
                    }
                }
                false
            },
            { _, tag -> tag == "VideoClicks" }
        )

    }

    /**
     * This is the public entry point. A Creatives element with no Creative children yields an
     * empty list.
     */
    fun parse(parser: XmlPullParser): List<Creative> {

        requireStartTag(parser, "Creatives")

        val creatives = mutableListOf<Creative>()

        parser.iterateXml(
            { parser, tag ->
                when (tag) {
                    "Creative" -> creatives.add(parseCreative(parser))
                }
                false
            },
            { _, tag -> tag == "Creatives" }
        )

        return creatives
    }

}
