package com.dortano.player.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkipIntroMarkersJsonAdapterTest {

    private val adapter = Moshi.Builder().build().adapter(SkipIntroMarkers::class.java)

    @Test
    fun `markers missing from the JSON keep their -1 default and round trip`() {
        val markers = adapter.fromJson("""{"startOfIntro":10,"seekPointIntro":40,"hideSkipIntro":35,"startOfCredits":1200}""")!!

        assertEquals(SkipIntroMarkers(-1, -1, -1, startOfIntro = 10, startOfCredits = 1200, seekPointIntro = 40, hideSkipIntro = 35), markers)
        assertTrue(markers.hasIntroMarkers)
        assertFalse(markers.hasRecapMarkers)
        assertEquals(markers, adapter.fromJson(adapter.toJson(markers)))
    }
}
