/*
 * Carries no state: invoke casts its argument to PlayerEngineItemListener and forwards it to
 * LivePlayerEngineItemImpl.notifyListener.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.live;

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener;

import kotlin.jvm.functions.Function1;

public final class LivePlayerEngineItemCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return LivePlayerEngineItemImpl.notifyListener((PlayerEngineItemListener) obj);
    }
}
