/*
 * Adapts a callback taking a Long position and a Boolean flag onto one PlayerEngineItemImpl,
 * forwarding to onSeek for classId 0 and onPositionUpdate for any other id.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import kotlin.jvm.functions.Function2;

public final class LongBooleanDispatcher implements Function2 {
    public final int classId;
    public final PlayerEngineItemImpl playerEngine;

    public LongBooleanDispatcher(int classId, PlayerEngineItemImpl playerEngineItemImpl) {
        this.classId = classId;
        this.playerEngine = playerEngineItemImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both values are unboxed, so a null position or flag throws NullPointerException before
        // either method runs.
        Long l = (Long) obj;
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.onSeek(this.playerEngine, l.longValue(), ((Boolean) obj2).booleanValue());
            default:
                return PlayerEngineItemImpl.onPositionUpdate(this.playerEngine, l.longValue(), ((Boolean) obj2).booleanValue());
        }
    }
}
