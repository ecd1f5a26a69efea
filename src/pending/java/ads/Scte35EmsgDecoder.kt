/*
 * Builds a single Scte35Signal from the event messages in every period's event streams. Each
 * message is decoded as UTF-8 and parsed as XML. When its root is a Signal element, the trimmed
 * text of the first Binary element after it is kept, paired with a start time measured from the
 * playback clock's anchor.
 */
package ads

import j0.z_2
import logging.Logger2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import app.core.init.PlaybackClock
import signals.SignalDecoder
import dash.manifest.c_2
import xml.isStartTag
import java.io.StringReader

class Scte35EmsgDecoder (
  private val parserFactoryHolder: Logger2<XmlPullParserFactory>,
  private val playbackClock: PlaybackClock
) : SignalDecoder {

  override fun decode(manifest: c_2): List<Any> {
    // Holds pairs of start time into the content in ms and Binary text, in order: periods, then
    // streams, then events.
    val adBreakRequests = ArrayList<Pair<Long, String>>()
    for (periodIndex in 0 until manifest.m.size) {
      val period = manifest.b(periodIndex)
      for (eventStream in period.d) {
        for ((eventIndex, event) in eventStream.a.withIndex()) {
          val binaryMessage = String(event.t, Charsets.UTF_8)
          var binarySignal: String? = null
          try {
            val parser = parserFactoryHolder.value.newPullParser()
            parser.setInput(StringReader(binaryMessage))
            // The message is searched only when the first parser event is a Signal start tag;
            // otherwise binarySignal stays null and the event adds nothing.
            if (parser.next() == XmlPullParser.START_TAG && parser.isStartTag("Signal")) {
              // Scans through nested elements until the first Binary start tag or the end of the
              // document. nextText throws if Binary holds child elements, and the catch below
              // absorbs that.
              while (true) {
                val eventType = parser.next()
                if (eventType == XmlPullParser.START_TAG && parser.isStartTag("Binary")) {
                  binarySignal = parser.nextText().trim()
                  break
                }
                if (eventType == XmlPullParser.END_DOCUMENT) {
                  break
                }
              }
            }
          } catch (_: XmlPullParserException) {
            // Ignore messages that fail to parse.
          }

          binarySignal?.let { signal ->
            val startTimeMs = manifest.a + period.b + z_2.V(eventStream.b[eventIndex]);
            // For example, an anchor of 10000 ms and a start of 12500 ms give 2500 ms into the
            // content; an unset anchor gives the unset marker instead.
            val anchorTimeMs = playbackClock.anchorTimeMs

            // -9223372036854775807L marks an unset time
            val startTimeIntoContentMs =
                if (anchorTimeMs == -9223372036854775807L) -9223372036854775807L else startTimeMs - anchorTimeMs
            adBreakRequests.add(Pair(startTimeIntoContentMs, signal))
          }
        }
      }
    }
    // All requests from one manifest share one signal, and none is returned when nothing matched,
    // because Scte35Signal requires a non-empty list.
    return if (adBreakRequests.isEmpty()) emptyList() else listOf(Scte35Signal(adBreakRequests))
  }
}
