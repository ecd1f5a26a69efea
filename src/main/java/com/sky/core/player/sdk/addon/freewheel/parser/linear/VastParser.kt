/*
 * Parses VAST XML into raw ad records on a VMAP ad break, then turns them into VastAdData.
 * parseVastAds walks elements with the VAST tag as its end condition. For each Ad element that has
 * an id, it reads the sequence attribute, then searches the Ad for its InLine child, which
 * parseInLine fills in. Each record is appended to the break's own ads list, and the final mapping
 * converts that whole list.
 */
package com.sky.core.player.sdk.addon.freewheel.parser.linear

import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.metadata.InLine
import com.sky.core.player.addon.common.metadata.VastRawAd
import com.sky.core.player.addon.common.metadata.VmapRawAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.parser.BaseFreewheelXMLParser
import org.xmlpull.v1.XmlPullParser

class VastParser : BaseFreewheelXMLParser() {
    private fun createVastRawAd(
        id: String,
        sequence: String?,
        adPosition: AdPositionType,
        inLine: InLine?,
    ): VastRawAd {
        return VastRawAd(id, sequence, adPosition, inLine)
    }

    /**
     * Requires the parser to be on an Ad start tag. The result stays null when no InLine child is
     * met, for example in a Wrapper ad. The callback returns true only after parsing InLine.
     */
    private fun findAndParseInLineTagInAdXmlTag(parser: XmlPullParser): InLine? {
        requireStartTag(parser, "Ad")
        var inLine: InLine? = null

        iterateXml(parser, { xpp, tagName ->
            if (tagName == "InLine") {
                inLine = parseInLine(xpp)
                return@iterateXml true
            }
            false
        })

        return inLine
    }

    private fun mapToVastAds(vmapRawAdBreak: VmapRawAdBreak, preferredMediaType: String, platformName: String): List<VastAdData> {
        val vastAdsData = mutableListOf<VastAdData>()
        vmapRawAdBreak.ads.forEach {
            // Every ad receives the break's total ad count, so a break holding 3 ads passes 3 to
            // each translation.
            val vastAdData = VastAdData(it.id).translateVastRawAd(it, preferredMediaType, vmapRawAdBreak.ads.size, platformName)
            vastAdsData.add(vastAdData)
        }

        return vastAdsData
    }

    internal fun parseInLine(parser: XmlPullParser): InLine {
        requireStartTag(parser, "InLine")

        val inLine = InLine()
        // Tags not listed below are ignored. The second callback treats InLine as the end
        // condition. Creatives and Extensions each use a new sub-parser.
        iterateXml(parser, { xpp, tag ->
            when (tag) {
                "Creatives" -> inLine.creativeList.addAll(LinearCreativeParser().parse(xpp))
                "AdSystem" -> inLine.system = readText(xpp)
                "Error" -> inLine.errorList.add(readText(xpp))
                "Extensions" -> inLine.extensions.addAll(ExtensionParser().parseExtensions(xpp))
                "AdTitle" -> inLine.title = readText(xpp)
                "Impression" -> inLine.impressionList.add(readText(xpp))
            }
            false
        }, { _, tag -> tag == "InLine" })

        return inLine
    }

    fun parseVastAds(
        parser: XmlPullParser,
        vmapRawAdBreak: VmapRawAdBreak,
        preferredMediaType: String,
        platformName: String,
    ): List<VastAdData> {
        iterateXml(parser, { xpp, tag ->
            if (tag == "Ad") {
                val id = getAttr(xpp, "id")
                // An Ad without an id is skipped, so its InLine is never parsed.
                if (id != null) {
                    // the sequence attribute is read before the parser moves into the Ad element
                    vmapRawAdBreak.ads.add(createVastRawAd(id, getAttr(xpp, "sequence"), vmapRawAdBreak.adPosition, findAndParseInLineTagInAdXmlTag(xpp)))
                }
            }
            false
        }, { _, tag ->
            tag == "VAST"
        })

        // Ads already in the break's list before this call are mapped too, not only the ones added
        // here.
        return mapToVastAds(vmapRawAdBreak, preferredMediaType, platformName)
    }
}
