/*
 * Puts two retry paths behind one Function1: re-running an addon handshake through
 * AddonManagerImpl, and retrying a playout download through PlayerEngineItemImpl. The four fields
 * are untyped and cast in invoke() according to classId. The constructor arguments must therefore
 * come in the order that branch expects.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;
import com.sky.core.player.addon.common.data.RetryMode;
import com.sky.core.player.addon.common.metadata.AssetMetadata;
import com.sky.core.player.sdk.common.ovp.PlayoutResponse;
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl;
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener;

import java.io.Serializable;

public final class AddonRetryPlayoutCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;
    public final Object owner;
    public final Object payload;
    public final Object context;
    /**
     * Must be a RetryMode for classId 0 and a Throwable otherwise.
     */
    public final Serializable error;

    public AddonRetryPlayoutCallback(Object obj, Object obj2, Object obj3, Serializable serializable, int i) {
        this.classId = i;
        this.owner = obj;
        this.payload = obj2;
        this.context = obj3;
        this.error = serializable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // Here owner, payload and context are cast to the manager, the PlayoutResponse and
                // the AssetMetadata, and obj is the Addon.
                return AddonManagerImpl.retryHandshake$lambda$7$lambda$6((AddonManagerImpl) this.owner, (PlayoutResponse) this.payload, (AssetMetadata) this.context, (RetryMode) this.error, (Addon) obj);
            default:
                // Here the same fields hold two Strings and the engine item, and obj is a
                // PlayerEngineItemListener.
                return PlayerEngineItemImpl.retryPlayoutDownload$lambda$7((String) this.owner, (String) this.payload, (PlayerEngineItemImpl) this.context, (Throwable) this.error, (PlayerEngineItemListener) obj);
        }
    }
}
