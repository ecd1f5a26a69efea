package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.ads.ManifestAdData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.SessionMetadata
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddonManagerImplTest {

    private class Break(id: String, startTime: Long, positionWithinStream: AdPositionType) : AdBreakData.Original(id, startTime, positionWithinStream, emptyList())

    private class Recording(private val name: String, private val init: () -> Boolean) : Addon, AdListener {
        val events = mutableListOf<String>()
        override fun name() = name
        override fun initialiseAddon(sessionItem: CommonSessionItem, sessionOptions: CommonSessionOptions?, userMetadata: UserMetadata?, sessionMetadata: SessionMetadata) = init()
        override fun nativePlayerWillPlay() {
            events += "play"
            check(name != "throwing-on-play")
        }
        override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
            events += "breaks " + adBreaks.joinToString { it.id }
        }
        override fun onAdBreakEnded(adBreak: AdBreakData) {
            events += "ended " + adBreak.id
        }
    }

    private fun manager(vararg addons: Addon) = AddonManagerImpl(addons.toList(), CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun onlyAddonsThatAcceptTheSessionTakePartAndOneFailingDoesNotStopTheOthers() = runBlocking {
        val accepting = Recording("accepting") { true }
        val declining = Recording("declining") { false }
        val failing = Recording("failing") { error("no config") }
        val throwingOnPlay = Recording("throwing-on-play") { true }
        val manager = manager(throwingOnPlay, accepting, declining, failing)

        val result = manager.initialiseSession(OvpSessionItem("c1", PlaybackType.VOD), SessionOptions(), null, SessionMetadata(PrefetchStage.NotApplicable)).await()
        manager.nativePlayerWillPlay()

        assertEquals(listOf(throwingOnPlay, accepting), result.addons)
        assertEquals(listOf("failing"), result.initialisationError.map { it.addonName })
        assertEquals(listOf("play"), accepting.events)
        assertEquals(emptyList<String>(), declining.events)
    }

    @Test
    fun enforcedBreaksPlayThePreRollAndTheLastUnwatchedMidRollPassed() {
        val pre = Break("pre", 0, AdPositionType.PreRoll)
        val mid1 = Break("m1", 10_000, AdPositionType.MidRoll)
        val mid2 = Break("m2", 20_000, AdPositionType.MidRoll)
        val post = Break("post", 30_000, AdPositionType.PostRoll)
        val breaks = listOf(pre, mid1, mid2, post)
        val manager = manager()

        assertEquals(listOf(pre, mid2), manager.getEnforcedBreaksForPlaybackStart(25_000, breaks))
        assertEquals(listOf(mid1), manager.getEnforcedBreaksForSeeking(5_000, 15_000, breaks))
        assertEquals(emptyList<AdBreakData>(), manager.getEnforcedBreaksForSeeking(25_000, 5_000, breaks))
        manager.onAdBreakEnded(mid2)
        assertTrue(mid2.isWatched)
        assertEquals(listOf(pre, mid1), manager.getEnforcedBreaksForPlaybackStart(25_000, breaks))
        assertTrue(manager.shouldSkipWatchedAdBreaks(PlaybackType.VOD))
        assertFalse(manager.shouldSkipWatchedAdBreaks(PlaybackType.Linear))
    }

    @Test
    fun manifestAdBreaksAreMergedInStartOrderAndReportedOnlyWhenNew() = runBlocking {
        val listener = Recording("listener") { true }
        val manager = manager(listener)
        manager.initialiseSession(OvpSessionItem("c1", PlaybackType.Linear), SessionOptions(), null, SessionMetadata(PrefetchStage.NotApplicable)).await()

        manager.handleManifestAdsData(listOf(ManifestAdData("p2", 60_000, 30_000, null)))
        manager.handleManifestAdsData(listOf(ManifestAdData("p1", 0, 15_000, null), ManifestAdData("p2", 60_000, 30_000, null)))
        manager.handleManifestAdsData(listOf(ManifestAdData("p1", 0, 15_000, null)))
        manager.onAdBreakEnded(Break("p1", 0, AdPositionType.PreRoll))

        assertEquals(listOf("breaks p2", "breaks p1, p2", "ended p1"), listener.events)
    }
}
