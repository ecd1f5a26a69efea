/*
 * Captures one TimedMetaData and, on each invoke, hands it with the given listener to
 * PlayerEngineItemImpl. classId 0 goes to notifyMetaDataAdded, 1 to notifyMetaDataUpdated, and
 * every other value to notifyMetaDataRemoved.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import com.sky.core.player.addon.common.playout.TimedMetaData;

import kotlin.jvm.functions.Function1;

public final class MetaDataListenerDispatcher implements Function1 {
    public final int classId;
    public final TimedMetaData metaData;

    public MetaDataListenerDispatcher(TimedMetaData timedMetaData, int i) {
        this.classId = i;
        this.metaData = timedMetaData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Because removal is the fallback, an unexpected id routes to notifyMetaDataRemoved rather
        // than failing.
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.notifyMetaDataAdded(this.metaData, (PlayerEngineItemListener) obj);
            case 1:
                return PlayerEngineItemImpl.notifyMetaDataUpdated(this.metaData, (PlayerEngineItemListener) obj);
            default:
                return PlayerEngineItemImpl.notifyMetaDataRemoved(this.metaData, (PlayerEngineItemListener) obj);
        }
    }
}
