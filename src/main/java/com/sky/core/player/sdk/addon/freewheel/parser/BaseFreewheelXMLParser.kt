package com.sky.core.player.sdk.addon.freewheel.parser

import android.util.Xml
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/**
 * The pull-parsing steps the SDK's XML parsers (FreeWheel VMAP/VAST, TTML) share.
 */
open class BaseFreewheelXMLParser {

    /**
     * Walks [parser] from its current position, calling [tagCallback] at each start tag and [endTagCallback]
     * at each end tag with the tag's name. It stops as soon as either returns `true`, or at the end
     * of the document.
     */
    protected fun iterateXml(
        parser: XmlPullParser,
        tagCallback: (XmlPullParser, String) -> Boolean,
        endTagCallback: (XmlPullParser, String) -> Boolean = { _, _ -> false },
    ) {
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.next()
            val stop = when (eventType) {
                XmlPullParser.START_TAG -> tagCallback(parser, parser.name)
                XmlPullParser.END_TAG -> endTagCallback(parser, parser.name)
                else -> false
            }
            if (stop) return
        }
    }

    /** The value of the current tag's attribute [name], or null if the tag has none. */
    protected fun getAttr(parser: XmlPullParser, name: String): String? = parser.getAttributeValue(null, name)

    /** The text that follows the current start tag, trimmed; empty if the tag holds no text. */
    protected fun XmlPullParser.readText(): String =
        if (next() == XmlPullParser.TEXT) text.trim() else ""

    /** [iterateXml] from this parser: [action] at each start tag, until [doneCond] at an end tag. */
    @JvmName("iterateXmlFrom")
    protected fun XmlPullParser.iterateXml(
        action: (XmlPullParser, String) -> Boolean,
        doneCond: (XmlPullParser, String) -> Boolean = { _, _ -> false },
    ) = iterateXml(this, action, doneCond)

    @JvmName("getAttrOf")
    protected fun XmlPullParser.getAttr(name: String): String? = getAttr(this, name)

    @JvmName("readTextOf")
    protected fun readText(parser: XmlPullParser): String = parser.readText()

    /** Throws [org.xmlpull.v1.XmlPullParserException] unless the parser stands on the start tag [name]. */
    protected fun requireStartTag(parser: XmlPullParser, name: String) = parser.require(XmlPullParser.START_TAG, null, name)

    @JvmName("requireStartTagOf")
    protected fun XmlPullParser.requireStartTag(name: String) = requireStartTag(this, name)

    /** Starts [parser] again from the beginning of [text]. */
    protected fun reset(parser: XmlPullParser, text: String) = parser.setInput(StringReader(text))

    /**
     * The tracking URLs of a tracking events block (the parser on its start tag [eventsTag]): one
     * [Tracking] per [trackingTag], typed by its `event` attribute.
     */
    protected fun parseTrackings(
        parser: XmlPullParser,
        eventsTag: String = "TrackingEvents",
        trackingTag: String = "Tracking",
    ): List<Tracking> {
        requireStartTag(parser, eventsTag)
        val trackings = mutableListOf<Tracking>()
        iterateXml(parser, { xpp, tag ->
            if (tag == trackingTag) {
                val type = TrackingType.getTrackingType(getAttr(xpp, "event").orEmpty())
                trackings.add(Tracking(xpp.readText(), type))
            }
            false
        }, { _, tag -> tag == eventsTag })
        return trackings
    }
}

/** A namespace-aware pull parser over this text, positioned before its first tag. */
fun String.createParser(): XmlPullParser =
    Xml.newPullParser().apply {
        setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        setInput(StringReader(this@createParser))
    }
