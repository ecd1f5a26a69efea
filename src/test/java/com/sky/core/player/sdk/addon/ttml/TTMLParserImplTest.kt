package com.sky.core.player.sdk.addon.ttml

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TTMLParserImplTest {

    private val parser = TTMLParserImpl(listOf(RawTTMLEventExtractor(), SleEndTTMLEventExtractor()))

    private fun document(body: String) =
        """<tt xmlns="http://www.w3.org/ns/ttml"><body><div>$body</div></body></tt>"""

    @Test
    fun eachCueIsOfferedToEveryExtractor() {
        val ttml = document(
            """<p begin="00:00:01.000" end="00:00:02.000"><span>"event":"sle-end","offset":30</span></p>""" +
                """<p begin="3000ms" end="4000ms"><span>a=1,b=2</span></p>""",
        )

        assertTrue(parser.isValid(ttml))
        val events = parser.parse(ttml)

        assertEquals(listOf("\"event\":\"sle-end\",\"offset\":30", "a=1,b=2"), events.filterIsInstance<RawTTMLEvent>().map { it.event })
        val sleEnd = events.filterIsInstance<SleEndTTMLEvent>().single()
        assertEquals(Triple("00:00:01.000", "00:00:02.000", 30), Triple(sleEnd.startTime, sleEnd.endTime, sleEnd.offset))
    }

    @Test
    fun cuesOutsideABodyAndDivAndTextThatIsNoTtmlGiveNoEvents() {
        assertEquals(emptyList<TTMLEvent>(), parser.parse("""<tt><p begin="1" end="2"><span>x</span></p></tt>"""))
        assertEquals(emptyList<TTMLEvent>(), parser.parse("""<tt><div><body><p begin="1" end="2"><span>x</span></p></body></div></tt>"""))
        assertFalse(parser.isValid("""<body><div><p begin="1" end="2"><span>x</span></div>"""))
    }

    @Test
    fun timesAreClockTimesOrMillisecondOffsets() {
        assertEquals(3_723_500L, parser.parseTime("01:02:03.500"))
        assertEquals(1500L, parser.parseTime("1500ms"))
        assertEquals(0L, parser.parseTime("-5ms"))
        assertEquals(0L, parser.parseTime(null))
    }
}
