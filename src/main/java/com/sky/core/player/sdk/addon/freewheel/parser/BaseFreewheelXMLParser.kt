package com.sky.core.player.sdk.addon.freewheel.parser

import android.util.Xml
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser

/**
 * The pull-parsing steps the SDK's XML parsers (FreeWheel VMAP/VAST, TTML) share.
 */
open class BaseFreewheelXMLParser {

    /**
     * Walks [parser] from its current position, calling [onStartTag] at each start tag and [onEndTag]
     * at each end tag with the tag's name. It stops as soon as either returns `true`, or at the end
     * of the document.
     */
    protected fun iterateXml(
        parser: XmlPullParser,
        onStartTag: (XmlPullParser, String) -> Boolean,
        onEndTag: (XmlPullParser, String) -> Boolean = { _, _ -> false },
    ) {
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.next()
            val stop = when (eventType) {
                XmlPullParser.START_TAG -> onStartTag(parser, parser.name)
                XmlPullParser.END_TAG -> onEndTag(parser, parser.name)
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
}

/** A namespace-aware pull parser over this text, positioned before its first tag. */
fun String.createParser(): XmlPullParser =
    Xml.newPullParser().apply {
        setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        setInput(StringReader(this@createParser))
    }
