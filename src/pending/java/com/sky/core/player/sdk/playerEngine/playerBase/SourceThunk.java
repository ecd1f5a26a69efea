/*
 * Defers producing a value from one BufferingEvent until invoke: classId 0 calls
 * describeBufferingStarted, 1 calls describeBufferingEnded, and any other id calls
 * describeBuffering.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import app.analytics.BufferingEvent;

import kotlin.jvm.functions.Function0;

public final class SourceThunk implements Function0 {
    public final int classId;
    public final BufferingEvent source;

    public SourceThunk(BufferingEvent bufferingEvent, int i) {
        this.classId = i;
        this.source = bufferingEvent;
    }

    @Override
    public final Object invoke() {
        // No result is kept, so each invoke calls the chosen method again.
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.describeBufferingStarted(this.source);
            case 1:
                return PlayerEngineItemImpl.describeBufferingEnded(this.source);
            default:
                return PlayerEngineItemImpl.describeBuffering(this.source);
        }
    }
}
