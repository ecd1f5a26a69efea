/*
 * Turns TTML timed-text strings into lists of TTMLEvent and converts TTML time strings to
 * milliseconds. isValid first runs cheap substring checks for the required tags and for the begin
 * and end attributes. It then does a full pull-parse, in which the start and end callback counts
 * must match. parse walks the document with iterateXml and requires each p to sit after a div that
 * itself follows a body. It hands each p to parseEvent, which passes every span's text, with the
 * p's begin and end, to each injected extractor.
 */
package com.sky.core.player.sdk.addon.ttml

import com.sky.core.player.addon.common.internal.util.NativeLogger
import com.sky.core.player.sdk.addon.freewheel.parser.BaseFreewheelXMLParser
import java.io.IOException
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.sky.core.player.sdk.addon.freewheel.parser.createParser

internal class TTMLParserImpl(
    private val ttmlEventExtractors: List<TTMLEventExtractor<*>>
) : BaseFreewheelXMLParser(), TTMLParser {

    private val logger = NativeLogger("TTMLParserImpl")

    companion object {
        private val TAG = TTMLParserImpl::class.simpleName
        // Clock time hh:mm:ss.fff; the fraction is read as a decimal part of a second, so
        // "00:01:02.500" gives 500 + 2000 + 60000 = 62500.
        private const val PATTERN = "([\\d]+):([\\d]+):([\\d]+)\\.([\\d]+)"
        private const val BODY_XML_TAG_NAME = "body"
        private const val DIV_XML_TAG_NAME = "div"
        private const val P_XML_TAG_NAME = "p"
        private const val SPAN_XML_TAG_NAME = "span"
        private const val BEGIN_TIME_ATTR = "begin"
        private const val END_TIME_ATTR = "end"
        private val REQUIRED_TAGS = listOf(BODY_XML_TAG_NAME, DIV_XML_TAG_NAME, P_XML_TAG_NAME, SPAN_XML_TAG_NAME)
        private val REQUIRED_ATTR = listOf(BEGIN_TIME_ATTR, END_TIME_ATTR)
        private const val SECOND_IN_MILLIS = 1000L
        private const val MINUTE_IN_MILLIS = SECOND_IN_MILLIS * 60
        private const val HOUR_IN_MILLIS = MINUTE_IN_MILLIS * 60
    }

    /**
     * These are substring checks only. A match shows that text such as begin=" appears somewhere,
     * not that it sits on the right element.
     */
    private fun String.containsAttr(tag: String) = contains("$tag=\"")
    private fun String.containsTag(tag: String) = contains("<$tag")

    // Counts start and end callbacks; the text is XML only if it parses and both counts match
    private fun isXml(text: String): Boolean = runCatching {
        val start = Ref.IntRef()
        val end = Ref.IntRef()

        iterateXml(
            text.createParser(),
            { _, _ ->
                start.element++
                false
            },
            { _, _ ->
                end.element++
                false
            }
        )

        if (start.element != end.element) {
            // This is a non-local return out of isXml, since runCatching is inline. If the parser
            // throws instead, isSuccess gives false.
            return false
        }
    }.isSuccess

    /**
     * Every character except digits and dots is stripped before converting, so "1500ms" gives
     * 1500. A leftover dot, as in "1.5s", makes toLong throw, and parseTime turns that into 0.
     */
    private fun parseMillisecondsOffset(text: String): Long =
        Regex("[^\\d.]").replace(text, "").toLong()

    /**
     * Gives 0 when the text has no hh:mm:ss.f match; only the first match is used.
     */
    private fun parseTimeOffset(time: String): Long {
        return Regex(PATTERN).find(time)
            ?.let { it.groupValues }
            ?.let {
                // The fraction is padded or cut to three digits, so "5" becomes 500 and "12345"
                // becomes 123.
                var millis =  it[4].padEnd(3, '0').take(3).toLong()
                millis += (it[3].toInt() * SECOND_IN_MILLIS)
                millis += (it[2].toInt() * MINUTE_IN_MILLIS)
                millis + (it[1].toInt() * HOUR_IN_MILLIS)
            } ?: 0L
    }

    /**
     * The substring checks come first, so the costlier parse in isXml runs only when all four tags
     * and both attributes appear somewhere in the text.
     */
    override fun isValid(timedTextMetaData: String): Boolean =
        REQUIRED_TAGS.filterNot { timedTextMetaData.containsTag(it) }.isEmpty()
                && REQUIRED_ATTR.filterNot { timedTextMetaData.containsAttr(it) }.isEmpty()
                && isXml(timedTextMetaData)

    @Throws(IOException::class, XmlPullParserException::class)
    private fun parseEvent(parser: XmlPullParser, events: MutableList<TTMLEvent>) {
        // Throws unless the parser is on a start p tag. A missing begin or end attribute becomes
        // an empty string.
        parser.require(XmlPullParser.START_TAG, null, P_XML_TAG_NAME)
        val begin = parser.getAttributeValue(null, BEGIN_TIME_ATTR) ?: ""
        val end = parser.getAttributeValue(null, END_TIME_ATTR) ?: ""
        iterateXml(
            parser,
            { xpp, name ->
                when (name) {
                    SPAN_XML_TAG_NAME -> {
                        val text = xpp.readText()
                        // Each extractor that returns non-null adds one event, so one span can
                        // yield several events, all sharing the p's begin and end.
                        val eventList = ttmlEventExtractors
                            .mapNotNull { it.toTTMLEvent(begin, end, text) }
                        events.addAll(eventList)
                    }
                    else -> Unit
                }.let { false }
            },
            { _, name -> name == SPAN_XML_TAG_NAME }
        )
    }

    /**
     * Events from all p elements collect in this one list, in document order.
     */
    override fun parse(timedTextMetaData: String): List<TTMLEvent> = ArrayList<TTMLEvent>()
        .also { events ->
            if (timedTextMetaData.isBlank()) {
                // Blank input returns the empty list without creating a parser.
                return@also
            }
            // The two flags are only ever set to true here. A div before any body, or a p before
            // both, throws and ends the parse.
            Ref.BooleanRef().also { hasBody ->
                Ref.BooleanRef().also { hasDiv ->
                    runCatching {
                        iterateXml(
                            timedTextMetaData.createParser(),
                            { xpp, name ->
                                when (name) {
                                    BODY_XML_TAG_NAME -> {
                                        hasBody.element = true
                                    }
                                    DIV_XML_TAG_NAME -> when {
                                        hasBody.element -> {
                                            hasDiv.element = true
                                        }
                                        else -> throw XmlPullParserException("Found Div tag without parent body tag!")
                                    }
                                    P_XML_TAG_NAME -> when {
                                        hasBody.element && hasDiv.element -> {
                                            parseEvent(xpp, events)
                                        }
                                        else -> throw XmlPullParserException("Missing Body / Div tag!")
                                    }
                                    else -> Unit
                                }.let { false }
                            },
                            { _, name -> name == DIV_XML_TAG_NAME }
                        )
                    }.onFailure {
                        logger.debug(it.message ?: "Failed to parse timedTextMetaData")
                        // This is a non-local return from parse. Any failure, including the
                        // structure errors above, drops the events gathered so far and returns a
                        // new empty list.
                        return ArrayList()
                    }
                }
            }
        }

    /**
     * Null input, text holding '-' but no ':', and unparsable numbers all give 0, so "-100" gives
     * 0. Text holding ':' is read as clock time, and anything else as plain milliseconds.
     */
    override fun parseTime(text: String?): Long {
        if (text != null) {
            try {
                if (text.indexOf(':') != -1) {
                    return parseTimeOffset(text)
                }
                if (text.indexOf('-') == -1) {
                    return parseMillisecondsOffset(text)
                }
            } catch (nfe: NumberFormatException) {
                // unparsable time values fall back to 0
            }
        }
        return 0L
    }
}
