/*
 * Captures everything the addon DI module needs and replays it later: the constructor stores
 * twelve values, and invoke passes them all to AddonInjectorImpl.configureAddonModule, with the
 * receiver cast to DI.Builder appended last. There is no variant, so each instance has a single
 * body, and since every field is final the call always sees the values given at construction.
 */
package com.sky.core.player.sdk.addon.di;

import com.sky.core.player.addon.common.AddonTokenProvider;
import com.sky.core.player.addon.common.DeviceContext;
import com.sky.core.player.addon.common.factory.AppConfiguration;
import com.sky.core.player.addon.common.internal.data.PlayerMetadata;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.kodein.di.DI;

public final class AddonModuleInitializer implements Function1 {
    public final boolean enabled;
    public final PlayerMetadata metadata;
    /**
     * A WeakReference, so its referent may be cleared by the garbage collector before invoke runs;
     * configureAddonModule gets the reference, not its referent.
     */
    public final WeakReference reference;
    public final DeviceContext deviceContext;
    public final String string;
    public final int value;
    public final AppConfiguration configuration;
    public final List list;
    public final AddonInjectorImpl impl;
    public final Map map;
    public final Map map2;
    public final AddonTokenProvider provider;

    public AddonModuleInitializer(boolean enabled, PlayerMetadata playerMetadata, WeakReference weakReference, DeviceContext deviceContext, String string, int value, AppConfiguration appConfiguration, List list, AddonInjectorImpl addonInjectorImpl, Map map, Map map2, AddonTokenProvider addonTokenProvider) {
        this.enabled = enabled;
        this.metadata = playerMetadata;
        this.reference = weakReference;
        this.deviceContext = deviceContext;
        this.string = string;
        this.value = value;
        this.configuration = appConfiguration;
        this.list = list;
        this.impl = addonInjectorImpl;
        this.map = map;
        this.map2 = map2;
        this.provider = addonTokenProvider;
    }

    @Override
    public final Object invoke(Object receiver) {
        // The order must match configureAddonModule's parameters; map and map2 share a type, so
        // swapping them would still compile.
        return AddonInjectorImpl.configureAddonModule(this.enabled, this.metadata, this.reference, this.deviceContext, this.string, this.value, this.configuration, this.list, this.impl, this.map, this.map2, this.provider, (DI.Builder) receiver);
    }
}
