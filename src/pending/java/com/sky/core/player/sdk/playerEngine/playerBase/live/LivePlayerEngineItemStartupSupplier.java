/*
 * Defers one of four argument-free static calls until invoke. The id, fixed at construction, is
 * the only state.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.live;

import kotlin.jvm.functions.Function0;

// Runs one of several no-argument callbacks, selected by id.
public final class LivePlayerEngineItemStartupSupplier implements Function0 {
    public final int id;

    public LivePlayerEngineItemStartupSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 2 pick explicit targets, and any other id calls resolveValue. Repeated invokes
        // of one instance always reach the same target.
        switch (this.id) {
            case 0:
                return LivePlayerEngineItemImpl$attemptLivePrerollRecovery$1.supplyValue();
            case 1:
                return LivePlayerEngineItemImpl.supplyValue();
            case 2:
                return LivePlayerEngineItemImpl.createValue();
            default:
                return LivePlayerEngineItemImpl.resolveValue();
        }
    }
}
