/*
 * Carries a DeviceContext and a two-argument binder function into PlatformAddonModule: variant 0
 * treats the receiver as a DI.Builder and calls configurePlatformModule, while any other variant
 * treats it as a NoArgBindingDI and calls providePlatformInstance.
 */
package com.sky.core.player.sdk.addon.di;

import com.sky.core.player.addon.common.DeviceContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.kodein.di.DI;
import org.kodein.di.bindings.NoArgBindingDI;

public final class PlatformModuleInitializer implements Function1 {
    // Selects which body this instance runs.
    public final int variant;
    public final DeviceContext context;
    /**
     * Passed through unchanged to both PlatformAddonModule methods; this class never calls it.
     */
    public final Function2 binder;

    public PlatformModuleInitializer(DeviceContext deviceContext, Function2 binder, int variant) {
        this.variant = variant;
        this.context = deviceContext;
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.variant) {
            case 0:
                return PlatformAddonModule.configurePlatformModule(this.context, this.binder, (DI.Builder) receiver);
            default:
                return PlatformAddonModule.providePlatformInstance(this.context, this.binder, (NoArgBindingDI) receiver);
        }
    }
}
