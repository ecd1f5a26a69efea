/*
 * Binds an AddonMetadataMediator and a two-argument callback into a one-argument function. The
 * variant is not a parameter; it follows from which constructor is used. Mediator-first sets 0, so
 * invoke calls applyCallback. Callback-first sets 1, so invoke calls forwardCallback. Both calls
 * take the mediator, callback and argument in that order.
 */
package com.sky.core.player.sdk.addon.metadata;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MetadataMediatorCallback implements Function1 {
    // Set by the chosen constructor; selects which body this instance runs.
    public final int variant;
    public final AddonMetadataMediator mediator;
    public final Function2 callback;

    public MetadataMediatorCallback(AddonMetadataMediator mediator, Function2 callback) {
        this.variant = 0;
        this.mediator = mediator;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                return AddonMetadataMediator.applyCallback(this.mediator, this.callback, argument);
            default:
                return AddonMetadataMediator.forwardCallback(this.mediator, this.callback, argument);
        }
    }

    /**
     * Argument order alone tells the two constructors apart, so swapping the arguments silently
     * switches invoke to the other mediator method.
     */
    public MetadataMediatorCallback(Function2 callback, AddonMetadataMediator mediator) {
        this.variant = 1;
        this.callback = callback;
        this.mediator = mediator;
    }
}
