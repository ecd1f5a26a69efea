/*
 * Routes two-argument calls to provider methods in PlayerEngineModule, PlayerModule,
 * PrefetchCoreModule, PrefetchModule, SessionInjector and ThumbnailModule, mostly as DI bindings
 * receiving a BindingDI and a binding argument. Each instance serves one route, fixed by classId
 * at construction, so a caller builds a separate instance per binding. invoke returns whatever the
 * chosen provider returns. Argument types are checked only when invoke runs, not when the instance
 * is built.
 */
package com.sky.core.player.sdk.di;

import com.sky.core.player.sdk.addon.AddonManager;
import com.sky.core.player.sdk.data.PlayerControllerArgs;
import com.sky.core.player.sdk.data.PrecursorResponseDispatcherArgs;
import com.sky.core.player.sdk.data.PrefetchingControllerArgs;
import com.sky.core.player.sdk.data.SessionAdManagerArgs;
import com.sky.core.player.sdk.data.SessionContentManagerArgs;
import com.sky.core.player.sdk.data.SessionOptions;

import adbreak.AdBreakRequest;

import player.session.DelayedStatusChangedControllerArgs;

import prefetch.PrecursorItem;
import prefetch.PrefetchingComponentArgs;

import app.solvaria.SolvaRiaResolverArgs;

import thumbnail.ThumbnailArgs;

import org.kodein.di.bindings.BindingDI;

import kotlin.jvm.functions.Function2;

public final class DependencyDispatcher2 implements Function2 {
    /**
     * Values 0 to 21 each select one case; anything else, negative or larger, selects
     * provideThumbnailLoader.
     */
    public final int classId;

    public DependencyDispatcher2(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            // Case 0 is not a provider: both arguments are AdBreakRequest, so an instance with
            // this id compares two requests rather than building a dependency.
            case 0:
                return PlayerEngineModule.compareAdBreakRequests((AdBreakRequest) obj, (AdBreakRequest) obj2);
            case 1:
                return PlayerModule.providePlayerController((BindingDI) obj, (PlayerControllerArgs) obj2);
            case 2:
                return PlayerModule.providePlayerScope((BindingDI) obj, (PlayerScopeContext) obj2);
            case 3:
                return PrefetchCoreModule.providePrefetchingController((BindingDI) obj, (PrefetchingControllerArgs) obj2);
            case 4:
                return PrefetchCoreModule.providePrecursorResponseDispatcher((BindingDI) obj, (PrecursorResponseDispatcherArgs) obj2);
            // Ids 5 to 9 pass the second argument without a cast, so those providers accept any
            // object, including null.
            case 5:
                return PrefetchCoreModule.providePrecursorService((BindingDI) obj, obj2);
            case 6:
                return PrefetchCoreModule.providePrecursorCache((BindingDI) obj, obj2);
            case 7:
                return PrefetchCoreModule.providePrecursorRepository((BindingDI) obj, obj2);
            case 8:
                return PrefetchCoreModule.providePrefetchQueue((BindingDI) obj, obj2);
            case 9:
                return PrefetchCoreModule.providePrefetchStrategy((BindingDI) obj, obj2);
            case 10:
                return PrefetchCoreModule.provideSessionAdManager((BindingDI) obj, (SessionAdManagerArgs) obj2);
            case 11:
                return PrefetchCoreModule.provideSessionContentManager((BindingDI) obj, (SessionContentManagerArgs) obj2);
            case 12:
                return PrefetchCoreModule.provideSolvaRiaResolver((BindingDI) obj, (SolvaRiaResolverArgs) obj2);
            case 13:
                return PrefetchCoreModule.providePrecursorItemHandler((BindingDI) obj, (PrecursorItem) obj2);
            case 14:
                return PrefetchModule.providePrefetchingComponent((BindingDI) obj, (PrefetchingComponentArgs) obj2);
            case 15:
                return SessionInjector.provideSessionOptionsHandler((BindingDI) obj, (SessionOptions) obj2);
            case 16:
                return SessionInjector.provideAddonSessionController((BindingDI) obj, (AddonManager) obj2);
            case 17:
                return SessionInjector.provideAddonEventDispatcher((BindingDI) obj, (AddonManager) obj2);
            // Ids 18 and 19 cast to Long without unboxing, so a null argument reaches the provider
            // unchanged.
            case 18:
                return SessionInjector.provideTimer((BindingDI) obj, (Long) obj2);
            case 19:
                return SessionInjector.provideDelayTimer((BindingDI) obj, (Long) obj2);
            case 20:
                return SessionInjector.provideDelayedStatusChangedController((BindingDI) obj, (DelayedStatusChangedControllerArgs) obj2);
            case 21:
                return ThumbnailModule.provideThumbnailManager((BindingDI) obj, (ThumbnailArgs) obj2);
            default:
                return ThumbnailModule.provideThumbnailLoader((BindingDI) obj, (ThumbnailArgs) obj2);
        }
    }
}
