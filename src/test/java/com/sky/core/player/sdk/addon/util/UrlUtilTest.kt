package com.sky.core.player.sdk.addon.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlUtilTest {

    @Test
    fun theUrlsOwnQueryIsKeptAndTheParamsFollowIt() {
        val url = UrlUtil().addParamsToUrl("https://cdn.test/clip.mpd?token=abc", null, emptySet(), mutableMapOf("region" to "GB", "token" to "other"))

        assertEquals("https://cdn.test/clip.mpd?token=abc&region=GB&forcedNarrative=true&audio=all&subtitle=all", url)
    }
}
