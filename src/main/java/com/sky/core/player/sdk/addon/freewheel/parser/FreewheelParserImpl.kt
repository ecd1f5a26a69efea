/*
 * Parses a VMAP response in two passes over the same string. The first pass counts the linear
 * breaks. The parser is then reset and moved to the vmap:VMAP root, and each vmap:AdBreak is sent
 * by its breakType to a linear or non-linear sub-parser. These sub-parsers append into the two
 * instance lists. The returned pair holds those same lists, which the next call clears and
 * refills.
 */
package com.sky.core.player.sdk.addon.freewheel.parser

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import com.sky.core.player.sdk.addon.freewheel.parser.linear.LinearAdBreakParser
import com.sky.core.player.sdk.addon.freewheel.parser.nonlinear.NonLinearAdBreakParser

import java.util.Locale

import org.xmlpull.v1.XmlPullParser

internal class FreewheelParserImpl(private val deviceContext: DeviceContext) : BaseFreewheelXMLParser(), FreewheelParser {
    private val vmapAdBreakList = mutableListOf<VmapAdBreak>()
    private val vmapNonLinearAdsList = mutableListOf<VmapNonLinearAdData>()

    override fun parseVmap(ads: String, preferredMediaType: String): Pair<List<VmapAdBreak>, List<VmapNonLinearAdData>> {
        vmapAdBreakList.clear()
        vmapNonLinearAdsList.clear()
        val xpp = ads.createParser()
        // The counting pass moves the parser forward, so reset rewinds it over the same string
        // before the parsing pass. The count is passed to every linear break parser.
        val numberOfLinearAdBreaks = countLinearAdBreaks(xpp)
        reset(xpp, ads)
        findVmap(xpp)
        requireStartTag(xpp, "vmap:VMAP")
        iterateXml(xpp,
            tagCallback = { xpp, tag ->
                when {
                    // An AdBreak without a breakType attribute throws here through the non-null
                    // assertion. The end-tag callback returns true only at the closing vmap:VMAP.
                    tag == "vmap:AdBreak" -> parseAdBreak(xpp,
                                                          xpp.getAttributeValue(null,
                                                                                "breakType")!!,
                                                          preferredMediaType,
                                                          numberOfLinearAdBreaks)
                }
                false
            },
            endTagCallback = { _, tag -> tag == "vmap:VMAP" })

        return Pair(vmapAdBreakList, vmapNonLinearAdsList)
    }

    private fun countLinearAdBreaks(xpp: XmlPullParser): Int {
        var numberOfLinearAdBreaks = 0
        iterateXml(xpp, { xpp, tag ->
            when {
                tag == "vmap:AdBreak" && xpp.getAttributeValue(null, "breakType") == "linear" -> numberOfLinearAdBreaks++
            }
            false
        })
        return numberOfLinearAdBreaks
    }

    private fun findVmap(xpp: XmlPullParser) {
        var eventType = xpp.eventType
        // The current event is checked before advancing, so a parser already on vmap:VMAP stays
        // there. Without that tag, the loop stops at end of document.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            val tagName = xpp.name

            when (eventType) {
                XmlPullParser.START_TAG -> {
                    if (tagName == "vmap:VMAP") {
                        return
                    }
                }
            }

            eventType = xpp.next()
        }
    }

    private fun parseAdBreak(xpp: XmlPullParser, adBreakType: String, preferredMediaType: String, linearAdBreaks: Int) {
        // Locale.ROOT keeps the case-insensitive match independent of the device locale. breakType
        // values other than linear and nonlinear are skipped.
        when (adBreakType.lowercase(Locale.ROOT)) {
            "Linear".lowercase(Locale.ROOT) -> {
                LinearAdBreakParser().parseLinearAdBreak(
                    xpp,
                    vmapAdBreakList,
                    preferredMediaType,
                    linearAdBreaks,
                    deviceContext.getPlatformName(),
                )
            }

            "NonLinear".lowercase(Locale.ROOT) -> {
                NonLinearAdBreakParser().parseNonLinearAdBreak(xpp, vmapNonLinearAdsList)
            }
        }
    }
}
