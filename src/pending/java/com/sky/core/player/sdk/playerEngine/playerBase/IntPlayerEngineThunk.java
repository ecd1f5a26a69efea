/*
 * Defers a call on a stored index and engine: invoke runs selectIndex for classId 0 and
 * releaseIndex for any other id, passing the index before the engine.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import kotlin.jvm.functions.Function0;

public final class IntPlayerEngineThunk implements Function0 {
    public final int classId;
    public final int index;
    public final PlayerEngineItemImpl playerEngine;

    /**
     * The first int is stored as index and the second as classId.
     */
    public IntPlayerEngineThunk(int i, int i2, PlayerEngineItemImpl playerEngineItemImpl) {
        this.classId = i2;
        this.index = i;
        this.playerEngine = playerEngineItemImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.selectIndex(this.index, this.playerEngine);
            default:
                return PlayerEngineItemImpl.releaseIndex(this.index, this.playerEngine);
        }
    }
}
