package app.media.dash

import runtime.tasks.MediaLoadData
import runtime.tasks.LoadEventInfo
import runtime.tasks.LoadEventListener
import runtime.tasks.MediaPeriodId
import runtime.tasks.RelayTask
import app.analytics.VideoLoadStatusEvent
import app.analytics.PlayerEventListener
import app.audio.EventHandler
import app.core.LoadErrorTask
import app.core.LoadEventTask
import app.core.MediaLoadTask
import app.core.PeriodEventTask
import app.session.PlaybackStateHolder
import app.tasks.DrmStateTask
import android.util.Pair
import app.core.TimelineWindowList
import media.common.EventPayload
import media.drm.DrmEventListener
import `j$`.util.Objects
import java.io.IOException

class MediaEventRelay : LoadEventListener, DrmEventListener {
    val mode: Int
    val eventSource: Any
    var state: Any

    constructor(eventSubscriptionManager: PlayerEventListener) {
        mode = 0
        this.eventSource = eventSubscriptionManager
        this.state = PlaybackState.Idle
    }

    constructor(stateHolder: PlaybackStateHolder, timeline: TimelineWindowList) {
        mode = 1
        this.state = stateHolder
        this.eventSource = timeline
    }

    private fun clearPendingEvents() {
    }

    fun resolveEventWindow(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Pair<*, *>? {
        val timeline = this.eventSource as TimelineWindowList
        var periodId: MediaPeriodId? = null
        if (mediaPeriodId != null) {
            var index = 0
            while (index < timeline.windows.size) {
                if ((timeline.windows[index] as MediaPeriodId).windowSequence == mediaPeriodId.windowSequence) {
                    periodId = mediaPeriodId.copyWithPeriodUid(Pair.create(timeline.periodUid, mediaPeriodId.periodUid))
                    break
                }
                index++
            }
            if (periodId == null) {
                return null
            }
        }
        return Pair.create(windowIndex + timeline.offset, periodId)
    }

    fun setState(newState: PlaybackState) {
        when ((this.state as PlaybackState) != newState) {
            true -> {
                val component1 = VideoLoadStatusEvent(newState)
                (this.eventSource as PlayerEventListener).emit(component1)
            }
            false -> {
            }
        }
        this.state = newState
    }

    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, exception: Exception) {
        when (mode) {
            0 -> {
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(RelayTask(this, pair, exception, 12))
                }
            }
        }
    }

    override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, sessionState: Int) {
        when (mode) {
            0 -> {
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(DrmStateTask(this, pair, sessionState, 2))
                }
            }
        }
    }

    override fun onMediaPeriodCreated(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        when (mode) {
            0 -> {
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(PeriodEventTask(this, pair, 1))
                }
            }
        }
    }

    override fun onMediaPeriodReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        when (mode) {
            0 -> {
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(PeriodEventTask(this, pair, 2))
                }
            }
        }
    }

    override fun onMediaPeriodLoadingStarted(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        when (mode) {
            0 -> {
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(PeriodEventTask(this, pair, 0))
                }
            }
        }
    }

    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadInfo: LoadEventInfo, mediaLoad: MediaLoadData) {
        when (mode) {
            0 -> {
                val trackType = mediaLoad.trackType
                when (trackType) {
                    2 -> setState(PlaybackState.Loading)
                }
                Objects.toString(loadInfo.dataSpec)
                Objects.toString(mediaLoad.trackFormat)
                Objects.toString(mediaLoad.trackSelectionData)
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(LoadEventTask(this, pair, loadInfo, mediaLoad, 2))
                }
            }
        }
    }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoad: MediaLoadData) {
        when (mode) {
            0 -> {
                Objects.toString(mediaLoad.trackFormat)
                Objects.toString(mediaLoad.trackSelectionData)
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(MediaLoadTask(this, pair, mediaLoad, 0))
                }
            }
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoad: MediaLoadData) {
        when (mode) {
            0 -> {
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(MediaLoadTask(this, pair, mediaLoad, 1))
                }
            }
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?, keyInfo: EventPayload) {
        when (mode) {
            0 -> {
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(RelayTask(this, pair, keyInfo, 11))
                }
            }
        }
    }

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadInfo: LoadEventInfo, mediaLoad: MediaLoadData) {
        when (mode) {
            0 -> {
                val trackType = mediaLoad.trackType
                when (trackType) {
                    2 -> setState(PlaybackState.Idle)
                }
                Objects.toString(loadInfo.dataSpec)
                Objects.toString(mediaLoad.trackFormat)
                Objects.toString(mediaLoad.trackSelectionData)
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(LoadEventTask(this, pair, loadInfo, mediaLoad, 0))
                }
            }
        }
    }

    override fun onReadingStarted() {
        when (mode) {
            0 -> setState(PlaybackState.Reading)
        }
    }

    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadInfo: LoadEventInfo, mediaLoad: MediaLoadData) {
        when (mode) {
            0 -> {
                val trackType = mediaLoad.trackType
                when (trackType) {
                    2 -> setState(PlaybackState.Idle)
                }
                Objects.toString(loadInfo.dataSpec)
                Objects.toString(mediaLoad.trackFormat)
                Objects.toString(mediaLoad.trackSelectionData)
            }
            else -> {
                resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                    ((this.state as PlaybackStateHolder).listeners as EventHandler).post(LoadEventTask(this, pair, loadInfo, mediaLoad, 1))
                }
            }
        }
    }

    override fun onLoadErrorReported(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadInfo: LoadEventInfo, mediaLoad: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        when (mode) {
            0 -> {
                if (wasCanceled && mediaLoad.trackType == 2) {
                    setState(PlaybackState.Idle)
                }
                Objects.toString(loadInfo.dataSpec)
                Objects.toString(mediaLoad.trackFormat)
                Objects.toString(mediaLoad.trackSelectionData)
            }
            else -> resolveEventWindow(windowIndex, mediaPeriodId)?.let { pair ->
                ((this.state as PlaybackStateHolder).listeners as EventHandler).post(LoadErrorTask(this, pair, loadInfo, mediaLoad, error, wasCanceled))
            }
        }
    }
}
