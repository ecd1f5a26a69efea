/*
 * Routes a two-argument Kodein binding call to one of five AddonInjectorImpl static factories,
 * chosen by the variant fixed at construction. invoke casts the receiver to BindingDI once. It
 * then casts the argument to the type that factory expects: a String name, an
 * AddonFactoryConfiguration, or one of two MediaTailor argument types. The factory's result is
 * returned unchanged.
 */
package com.sky.core.player.sdk.addon.di;

import com.sky.core.player.sdk.addon.AddonFactoryConfiguration;
import com.sky.core.player.sdk.addon.mediaTailor.MediaTailorAdvertServiceFactoryArgs;
import com.sky.core.player.sdk.addon.mediaTailor.analytics.MediaTailorAnalyticsSessionListenerArgs;

import kotlin.jvm.functions.Function2;

import org.kodein.di.bindings.BindingDI;

public final class AddonBindingFactory implements Function2 {
    // Selects which binding body this instance runs.
    public final int variant;
    public final AddonInjectorImpl injector;

    public AddonBindingFactory(AddonInjectorImpl addonInjectorImpl, int variant) {
        this.variant = variant;
        this.injector = addonInjectorImpl;
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        // The cast is done before the switch because every branch passes the same BindingDI.
        BindingDI bindingDI = (BindingDI) receiver;
        switch (this.variant) {
            case 0:
                return AddonInjectorImpl.createForName(this.injector, bindingDI, (String) argument);
            case 1:
                return AddonInjectorImpl.createFromFactoryConfiguration(this.injector, bindingDI, (AddonFactoryConfiguration) argument);
            case 2:
                return AddonInjectorImpl.provideFromFactoryConfiguration(this.injector, bindingDI, (AddonFactoryConfiguration) argument);
            case 3:
                return AddonInjectorImpl.createMediaTailorAdvertService(this.injector, bindingDI, (MediaTailorAdvertServiceFactoryArgs) argument);
            // Variant 4 and any value outside 0 to 3 land here; an argument of another type throws
            // ClassCastException.
            default:
                return AddonInjectorImpl.createMediaTailorAnalyticsSessionListener(this.injector, bindingDI, (MediaTailorAnalyticsSessionListenerArgs) argument);
        }
    }
}
