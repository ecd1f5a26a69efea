/*
 * Binds an engine and an int index to a one-argument PlayerEvent callback. The engine, the index
 * and the event go to handlePlayerEvent for classId 0 and to handleIndexedPlayerEvent for any
 * other id.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import app.analytics.PlayerEvent;

import kotlin.jvm.functions.Function1;

public final class IntPlayerEngineDispatcher implements Function1 {
    public final int classId;
    public final PlayerEngineItemImpl playerEngine;
    public final int index;

    /**
     * The first int is stored as index and the second as classId; swapping them at a call site
     * routes to the wrong handler with the wrong index, with no error.
     */
    public IntPlayerEngineDispatcher(int i, int i2, PlayerEngineItemImpl playerEngineItemImpl) {
        this.classId = i2;
        this.playerEngine = playerEngineItemImpl;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.handlePlayerEvent(this.playerEngine, this.index, (PlayerEvent) obj);
            default:
                return PlayerEngineItemImpl.handleIndexedPlayerEvent(this.playerEngine, this.index, (PlayerEvent) obj);
        }
    }
}
