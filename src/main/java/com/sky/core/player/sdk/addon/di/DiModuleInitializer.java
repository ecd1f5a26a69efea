/*
 * Adapts a Kotlin one-argument function to DI setup: the variant fixed at construction decides
 * whether invoke casts its receiver to DI.Builder and calls configureModule, or to DI.MainBuilder
 * and calls configureMainBuilder, both with the held injector.
 */
package com.sky.core.player.sdk.addon.di;

import kotlin.jvm.functions.Function1;

import org.kodein.di.DI;

public final class DiModuleInitializer implements Function1 {
    // Selects which builder body this instance runs.
    public final int variant;
    public final AddonInjectorImpl injector;

    public DiModuleInitializer(AddonInjectorImpl addonInjectorImpl, int variant) {
        this.variant = variant;
        this.injector = addonInjectorImpl;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.variant) {
            case 0:
                return AddonInjectorImpl.configureModule(this.injector, (DI.Builder) receiver);
            // Every variant but 0 lands here, so a plain DI.Builder receiver would throw
            // ClassCastException.
            default:
                return AddonInjectorImpl.configureMainBuilder(this.injector, (DI.MainBuilder) receiver);
        }
    }
}
