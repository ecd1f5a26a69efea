/*
 * Runs one of several deferred actions chosen by an integer branch. Its arguments come from four
 * untyped slots, which are cast to the types that branch expects. Branches 0 to 2 pass an ad
 * quartile or companion quartile to a listener or analytics session and return that call's result.
 * Branch 4 hands a quartile to the session's addon manager, and branch 3 ends an ad break across a
 * session's delayed controllers through AddonActionLambda. Any other branch restores saved audio
 * and subtitle choices onto a SessionControllerImpl.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.addon.common.ads.CompanionAdBreakData
import com.sky.core.player.addon.common.ads.CompanionAdData
import com.sky.core.player.addon.common.ads.Quartile
import com.sky.core.player.sdk.addon.mediaTailor.analytics.MediaTailorAnalyticsSessionImpl
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.TextTrackMetaData
import errors.PlaybackError
import logging.Logger
import prefetch.TrackIdMessage
import player.session.SessionControllerImpl
import session.SessionTrackState
import session.SubtitleSelectionAction
import session.TextTrackLogMessage

/**
 * Which slot holds what depends entirely on branch; an object of the wrong type makes the matching
 * cast in invoke throw ClassCastException.
 */
class AdActionTask(
    val owner: Any?,
    val state: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val branch: Int
) : () -> Any? {

    /**
     * Branches 0 to 2 return the delegated call's result directly; every other branch falls
     * through to the final return of Unit.
     */
    override fun invoke(): Any? {
        when (branch) {
            0 -> return AddonManagerImpl.notifyAdQuartile(
                owner as AdQuartileListener,
                state as Quartile,
                secondary as AdData,
                tertiary as AdBreakData
            )

            1 -> return MediaTailorAnalyticsSessionImpl.reportAdQuartile(
                owner as MediaTailorAnalyticsSessionImpl,
                state as Quartile,
                secondary as AdData,
                tertiary as AdBreakData
            )

            2 -> return MediaTailorAnalyticsSessionImpl.reportCompanionAdQuartile(
                owner as MediaTailorAnalyticsSessionImpl,
                state as Quartile,
                secondary as CompanionAdData,
                tertiary as CompanionAdBreakData
            )

            3 -> {
                val playbackError = state as PlaybackError
                val adBreak = tertiary as AdBreakData

                val session = owner as SessionControllerImpl
                val action: (Any?) -> Any? = AddonActionLambda(
                    playbackError,
                    secondary as AdData,
                    session,
                    adBreak
                )
                // The lock on delayedControllers is held for the whole loop, so code that
                // synchronizes on the same collection cannot change it mid-iteration. Each
                // controller is passed to the action, which finishes the ad break on the session
                // and disables that controller's delay; an empty collection calls nothing.
                synchronized(session.delayedControllers) {
                    for (controller in session.delayedControllers) {
                        action(controller)
                    }
                }
            }

            4 -> {
                val sessionController = owner as SessionControllerImpl
                val adQuartileEvent = sessionController.sessionPrecursor.addonManager()

                adQuartileEvent.onReportAdQuartileReached(
                    state as Quartile,
                    secondary as AdData,
                    tertiary as AdBreakData
                )
            }

            else -> {
                // In this branch owner holds the audio track list, secondary the text track list,
                // and tertiary the SessionControllerImpl that the restored selections are applied
                // to.
                val selectedAudioTracks = owner as List<AudioTrackMetaData>
                val selectedTextTracks = tertiary as SessionControllerImpl
                val trackState = state as SessionTrackState
                if (selectedAudioTracks.isNotEmpty()) {
                    val currentAudioTrackId: Int? =
                        selectedAudioTracks.firstOrNull { it.isSelected }?.id

                    // A saved id equal to the selected track's id becomes null, so nothing is
                    // reselected: saved 3 with 3 selected gives null, saved 3 with 5 selected
                    // gives 3, and saved 3 with nothing selected also gives 3.
                    val restoringAudioTrack: Int? = trackState.audioTrackId.let { audioTrackId ->
                        if (audioTrackId != null && audioTrackId == currentAudioTrackId) null else audioTrackId
                    }

                    if (restoringAudioTrack != null) {
                        Logger.log("F2", message = TrackIdMessage(restoringAudioTrack, 3))
                        selectedTextTracks.selectAudioTrack(restoringAudioTrack)
                    }
                }

                val textTracksSelected = secondary as List<TextTrackMetaData>
                if (textTracksSelected.isNotEmpty()) {
                    val currentTextTrack =
                        textTracksSelected.firstOrNull { it.isSelected }
                    // The saved subtitle is kept only when its language differs from the selected
                    // track's; with no track selected the comparison is against null, so a saved
                    // track with a non-null language is restored.
                    val restoringSelectedTextTrack = trackState.textTrack?.takeIf { it.language != currentTextTrack?.language }

                    if (restoringSelectedTextTrack != null) {
                        // Prefers a track matching both format and language, then the first with
                        // the same language; if neither exists, nothing is restored.
                        val exactTextTrack = textTracksSelected.firstOrNull { track ->
                            track.format == restoringSelectedTextTrack.format && track.language == restoringSelectedTextTrack.language
                        } ?: textTracksSelected.firstOrNull { track ->
                            track.language == restoringSelectedTextTrack.language
                        }

                        exactTextTrack?.let { track ->
                            Logger.log("F2", message = TextTrackLogMessage(track, 8))
                            val trackId = track.id
                            Logger.trace(selectedTextTracks.tag, TrackIdMessage(trackId, 1))
                            // Selection goes through postInMainThreadIfNeeded, so it may not have
                            // run yet when trackState is updated below.
                            selectedTextTracks.threadScope.postInMainThreadIfNeeded(
                                block = SubtitleSelectionAction(selectedTextTracks, trackId, 0)
                            )
                            // The stored track is the engine's subtitle entry with the same id,
                            // not the list entry; if the engine lists no such id, textTrack
                            // becomes null.
                            val metaData = selectedTextTracks.playerEngineItem().availableSubtitles().firstOrNull { subtitle ->
                                subtitle.id == trackId
                            }
                            selectedTextTracks.trackState.textTrack = metaData
                        }
                    }
                }
            }
        }
        return Unit
    }
}
