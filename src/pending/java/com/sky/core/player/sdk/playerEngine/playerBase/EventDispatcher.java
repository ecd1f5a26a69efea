/*
 * Turns PlayerEngineItemImpl's event handlers into one-argument callbacks. Each instance keeps an
 * engine and a classId; invoke casts the incoming event to the type that id expects and passes it,
 * with the engine, to the matching static handler. Ids 0 to 13 cover signal extraction, warnings,
 * metadata, manifests, durations, SCTE-35 signals, playback speed, load errors, preloads and
 * dropped frames; any other id handles DeviceHealth. The engine field is final, so a callback
 * stays bound to the engine it was built for.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import app.analytics.DroppedFramesEvent;
import app.analytics.LoadErrorHandlingEvent;
import app.analytics.ManifestAdDataEvent;
import app.analytics.ManifestDurationEvent;
import analytics.ManifestEvent;
import app.analytics.MetaDataEvent;
import app.analytics.ParseDurationEvent;
import app.analytics.PlaybackSpeedChangedEvent;
import app.analytics.PreloadErrorEvent;
import app.analytics.PreloadEvent;
import analytics.SignalsExtractionEvent;
import app.analytics.SignalsExtractionStartEvent;
import app.analytics.WarningEvent;

import ads.Scte35Signal;

import com.sky.core.player.addon.common.playout.DeviceHealth;

import kotlin.jvm.functions.Function1;

public final class EventDispatcher implements Function1 {
    public final int classId;
    public final PlayerEngineItemImpl playerEngine;

    /**
     * The id is the first constructor argument and the engine the second.
     */
    public EventDispatcher(int i, PlayerEngineItemImpl playerEngineItemImpl) {
        this.classId = i;
        this.playerEngine = playerEngineItemImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        // A mismatched event type throws ClassCastException at dispatch; a null event passes the
        // cast and reaches the handler.
        switch (this.classId) {
            // Cases 0 and 5 take event types from the analytics package, while most others come
            // from app.analytics; the imports decide which class each cast targets.
            case 0:
                return PlayerEngineItemImpl.onSignalsExtraction(this.playerEngine, (SignalsExtractionEvent) obj);
            case 1:
                return PlayerEngineItemImpl.onSignalsExtractionStart(this.playerEngine, (SignalsExtractionStartEvent) obj);
            case 2:
                return PlayerEngineItemImpl.onWarning(this.playerEngine, (WarningEvent) obj);
            case 3:
                return PlayerEngineItemImpl.onMetaData(this.playerEngine, (MetaDataEvent) obj);
            case 4:
                return PlayerEngineItemImpl.onManifestAdData(this.playerEngine, (ManifestAdDataEvent) obj);
            case 5:
                return PlayerEngineItemImpl.onManifest(this.playerEngine, (ManifestEvent) obj);
            case 6:
                return PlayerEngineItemImpl.onParseDuration(this.playerEngine, (ParseDurationEvent) obj);
            case 7:
                return PlayerEngineItemImpl.onManifestDuration(this.playerEngine, (ManifestDurationEvent) obj);
            case 8:
                return PlayerEngineItemImpl.onScte35Signal(this.playerEngine, (Scte35Signal) obj);
            case 9:
                return PlayerEngineItemImpl.onPlaybackSpeedChanged(this.playerEngine, (PlaybackSpeedChangedEvent) obj);
            case 10:
                return PlayerEngineItemImpl.onLoadErrorHandling(this.playerEngine, (LoadErrorHandlingEvent) obj);
            case 11:
                return PlayerEngineItemImpl.onPreload(this.playerEngine, (PreloadEvent) obj);
            case 12:
                return PlayerEngineItemImpl.onPreloadError(this.playerEngine, (PreloadErrorEvent) obj);
            case 13:
                return PlayerEngineItemImpl.onDroppedFrames(this.playerEngine, (DroppedFramesEvent) obj);
            default:
                return PlayerEngineItemImpl.onDeviceHealth(this.playerEngine, (DeviceHealth) obj);
        }
    }
}
