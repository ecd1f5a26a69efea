/*
 * Defers a call to a LivePlayerEngineItemImpl static method until invoke. The single Serializable
 * field carries either an Exception or a MergingStrategy.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.live;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

// Runs one of two no-argument callbacks on the captured value, selected by id.
public final class LivePlayerEngineItemResultSupplier implements Function0 {
    public final int id;
    /**
     * Id 0 reads this field as an Exception, and any other id reads it as a MergingStrategy. A
     * mismatch throws ClassCastException when invoke runs.
     */
    public final Serializable value;

    public LivePlayerEngineItemResultSupplier(int i, Serializable serializable) {
        this.id = i;
        this.value = serializable;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LivePlayerEngineItemImpl.supplyValue((Exception) this.value);
            default:
                return LivePlayerEngineItemImpl.supplyValue((MergerDashManifestPatcherUrlResolver.MergingStrategy) this.value);
        }
    }
}
