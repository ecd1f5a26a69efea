/*
 * Handles timed metadata by decoding the message bytes as UTF-8 and passing them to a TTML parser
 * with one raw event extractor. When no raw event is found, the tags stay unchanged.
 */
package app.ttml

import app.support.AppSupport
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.sdk.addon.ttml.RawTTMLEvent
import com.sky.core.player.sdk.addon.ttml.RawTTMLEventExtractor
import com.sky.core.player.sdk.addon.ttml.TTMLParserImpl

class TtmlMetadataParser : AppSupport() {

    @JvmField
    val parser = TTMLParserImpl(
        listOf(
            RawTTMLEventExtractor()
        )
    )

    override fun onTimedMetadata(messageDataByteArray: ByteArray, data: TimedMetaData) {

        // The first raw TTML event carries comma separated key=value pairs that become tags
       val event = String(messageDataByteArray, Charsets.UTF_8)
         parser.parse(event).filterIsInstance<RawTTMLEvent>().firstOrNull()?.event?.let { p ->

             val params = p.split(",").mapNotNull { it.split("=").takeIf { it.size == 2 } }.associate {
                 it[0] to it[1]
             }
            data.tags.putAll(params)

        }
    }
}
