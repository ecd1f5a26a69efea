/*
 * Defers one of six value-producing calls until invoke, holding two values and an id fixed at
 * construction. invoke casts the values to the types the chosen target needs and returns its
 * result. The two-argument constructor always selects id 4.
 */
package com.sky.core.player.sdk.playerEngine.playerBase;

import M2.r0_2;
import M2.y0_2;

import T6.J_2;

import org.kodein.di.DI;

import kotlin.jvm.functions.Function0;

// Runs one of several no-argument callbacks on two captured values, selected by id.
public final class PlayerEngineItemBinder implements Function0 {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * The Integer is stored in second and the item in first, the reverse of their parameter order
     * here. That is the order in which case 4 reads them back.
     */
    public PlayerEngineItemBinder(Integer value, PlayerEngineItemImpl playerEngineItemImpl) {
        this.id = 4;
        this.second = value;
        this.first = playerEngineItemImpl;
    }

    /**
     * Ids 0 to 4 pick explicit branches. Any other id falls to the default branch, which reads
     * both values as J_2.
     */
    public PlayerEngineItemBinder(Object first, int i, Object second) {
        this.id = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                return PlayerEngineItemImpl$handleSeek$1.supplyValue((PlayerEngineItemImpl) first, (r0_2) second);
            case 1:
                return AbstractPlayerEngineItem.supplyValue((DI) first, (AbstractPlayerEngineItem) second);
            case 2:
                return PlayerEngineItemImpl.supplyValue((String) first, (String) second);
            case 3:
                return PlayerEngineItemImpl.supplyValue((PlayerEngineItemImpl) first, (y0_2) second);
            case 4:
                return PlayerEngineItemImpl.supplyValue((Integer) second, (PlayerEngineItemImpl) first);
            default:
                return PlayerEngineItemImpl.supplyValue((J_2) first, (J_2) second);
        }
    }
}
