/*
 * Packs three values and an integer selector into one Function1, so that a listener call can be
 * set up now and run later when a PlayerEngineItemListener is passed to invoke. invoke casts the
 * stored values to the types the chosen target expects and forwards them together with the
 * listener.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import com.sky.core.player.addon.common.ads.AdBreakData;
import com.sky.core.player.addon.common.ads.AdData;

import kotlin.jvm.functions.Function1;

// Passes the three captured values and the received listener to the callback selected by id.
public final class PlayerEngineItemAdvertCallback implements Function1 {
    public final int id;
    /**
     * These fields are typed Object because each branch reads them as different types. A value of
     * the wrong type for the id is not caught at construction; it throws ClassCastException only
     * when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public PlayerEngineItemAdvertCallback(Object first, Object second, Object third, int i) {
        this.id = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // For example, with id 1 holding an Exception, an AdData and an AdBreakData,
        // invoke(listener) calls PlayerEngineItemImpl.notifyListener with those three values, then
        // the listener. Any id other than 0 or 1 takes the default branch.
        switch (i) {
            case 0:
                return PlayerEngineItemImpl$skipAdvert$1$5.notifyListener((PlayerEngineItemImpl) first, (AdData) second, (AdBreakData) third, (PlayerEngineItemListener) obj);
            case 1:
                return PlayerEngineItemImpl.notifyListener((Exception) first, (AdData) second, (AdBreakData) third, (PlayerEngineItemListener) obj);
            default:
                return PlayerEngineItemImpl.notifyListener((String) first, (String) second, (e5.g_2) third, (PlayerEngineItemListener) obj);
        }
    }
}
