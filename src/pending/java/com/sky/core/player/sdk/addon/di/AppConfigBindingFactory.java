/*
 * Wraps one AppConfiguration as a no-argument Kodein binding body: invoke casts its receiver to
 * NoArgBindingDI and, by the variant fixed at construction, hands both to
 * createWithAppConfiguration, provideWithAppConfiguration or buildWithAppConfiguration on
 * AddonInjectorImpl.
 */
package com.sky.core.player.sdk.addon.di;

import com.sky.core.player.addon.common.factory.AppConfiguration;

import kotlin.jvm.functions.Function1;

import org.kodein.di.bindings.NoArgBindingDI;

public final class AppConfigBindingFactory implements Function1 {
    // Selects which binding body this instance runs.
    public final int variant;
    public final AppConfiguration configuration;

    public AppConfigBindingFactory(AppConfiguration appConfiguration, int variant) {
        this.variant = variant;
        this.configuration = appConfiguration;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.variant) {
            case 0:
                return AddonInjectorImpl.createWithAppConfiguration(this.configuration, (NoArgBindingDI) receiver);
            case 1:
                return AddonInjectorImpl.provideWithAppConfiguration(this.configuration, (NoArgBindingDI) receiver);
            // Every variant from 2 upward, and any negative one, runs this branch.
            default:
                return AddonInjectorImpl.buildWithAppConfiguration(this.configuration, (NoArgBindingDI) receiver);
        }
    }
}
