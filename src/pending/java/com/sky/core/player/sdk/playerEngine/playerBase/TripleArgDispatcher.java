/*
 * Stores two values and completes a three-argument call with the one passed to invoke. classId
 * decides both which PlayerEngineItemImpl method runs and how first and second are typed. Ids 0, 1
 * and the default pass a listener as the call argument, while id 2 applies session options to an
 * engine using a Context.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import app.analytics.PreloadErrorEvent;

import com.sky.core.player.addon.common.ads.AdBreakData;
import com.sky.core.player.sdk.data.SessionItem;
import com.sky.core.player.sdk.data.SessionOptions;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

import playlist.PlaylistPreloadListener;

public final class TripleArgDispatcher implements Function1 {
    public final int classId;
    public final Object first;
    public final Object second;

    /**
     * classId is the middle constructor argument, between the two stored values.
     */
    public TripleArgDispatcher(Object obj, int i, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // first and second are cast only here, so a wrong pairing shows up as ClassCastException
        // on invoke, not at construction.
        switch (this.classId) {
            case 0:
                return PlayerEngineItemImpl.notifyPreloadError((SessionItem) this.first, (PreloadErrorEvent) this.second, (PlaylistPreloadListener) obj);
            case 1:
                return PlayerEngineItemImpl.notifyAdBreakError((Exception) this.first, (AdBreakData) this.second, (PlayerEngineItemListener) obj);
            case 2:
                return PlayerEngineItemImpl.applySessionOptions((PlayerEngineItemImpl) this.first, (SessionOptions) this.second, (Context) obj);
            default:
                return PlayerEngineItemImpl.notifyListsChanged((List) this.first, (List) this.second, (PlayerEngineItemListener) obj);
        }
    }
}
