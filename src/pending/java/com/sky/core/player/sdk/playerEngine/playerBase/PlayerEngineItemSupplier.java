/*
 * Defers one of seven no-argument calls on a single PlayerEngineItemImpl until invoke. The target
 * is chosen by an id fixed at construction, and invoke returns whatever that target produces.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import kotlin.jvm.functions.Function0;

// Runs one of several no-argument callbacks on the captured item, selected by id.
public final class PlayerEngineItemSupplier implements Function0 {
    public final int id;
    public final PlayerEngineItemImpl item;

    public PlayerEngineItemSupplier(int i, PlayerEngineItemImpl playerEngineItemImpl) {
        this.id = i;
        this.item = playerEngineItemImpl;
    }

    @Override
    public final Object invoke() {
        // Only case 0 targets PlayerEngineItemImpl$handleSeek$1. Ids 1 to 5 call named
        // PlayerEngineItemImpl methods, and any other id runs buildValue.
        switch (this.id) {
            case 0:
                return PlayerEngineItemImpl$handleSeek$1.supplyValue(this.item);
            case 1:
                return PlayerEngineItemImpl.supplyValue(this.item);
            case 2:
                return PlayerEngineItemImpl.createValue(this.item);
            case 3:
                return PlayerEngineItemImpl.resolveValue(this.item);
            case 4:
                return PlayerEngineItemImpl.computeValue(this.item);
            case 5:
                return PlayerEngineItemImpl.loadValue(this.item);
            default:
                return PlayerEngineItemImpl.buildValue(this.item);
        }
    }
}
