/*
 * Binds one SessionItem to a PlaylistPreloadListener callback. invoke passes the item and the
 * listener to notifyPreloadStarted for classId 0, notifyPreloadCompleted for 1 and
 * notifyPreloadCancelled for any other id.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import com.sky.core.player.sdk.data.SessionItem;

import kotlin.jvm.functions.Function1;

import playlist.PlaylistPreloadListener;

public final class SessionItemDispatcher implements Function1 {
    public final int classId;
    public final SessionItem item;

    /**
     * The item is the first argument and classId the second.
     */
    public SessionItemDispatcher(SessionItem sessionItem, int i) {
        this.classId = i;
        this.item = sessionItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.notifyPreloadStarted(this.item, (PlaylistPreloadListener) obj);
            case 1:
                return PlayerEngineItemImpl.notifyPreloadCompleted(this.item, (PlaylistPreloadListener) obj);
            default:
                return PlayerEngineItemImpl.notifyPreloadCancelled(this.item, (PlaylistPreloadListener) obj);
        }
    }
}
