/*
 * Turns one integer id into a one-argument call to a static provider or configure function, so a
 * single class can stand in for many Kotlin Function1 lambdas in Kodein bindings. Each instance
 * holds only its id, and invoke casts the argument and returns the target's result unchanged. Ids
 * are grouped by module in contiguous runs: 0–3 player, 4–5 prefetch core, 6–10 prefetch, 11–16
 * remote configuration, 17–23 session and 24 onward thumbnail.
 */
package com.sky.core.player.sdk.di;

import org.kodein.di.DI;
import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument counterpart that picks one of 27 provider or configure functions by classId.
 */
public final class DependencyDispatcher1 implements Function1 {
    /**
     * Ids are positional. Reordering cases changes what every existing instance returns.
     */
    public final int classId;

    /**
     * No range check is made, so any int is accepted and an out-of-range id silently reaches the
     * default branch only when invoke runs.
     */
    public DependencyDispatcher1(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 3, 11 and 24 expect a DI.Builder and run module configuration. All the others expect
        // a NoArgBindingDI. Passing the wrong kind throws ClassCastException.
        switch (this.classId) {
            // The cast and the provider call run again on every invoke. Nothing is cached here, so
            // each call returns whatever the provider returns for that call.
            case 0:
                return PlayerModule.providePlayer((NoArgBindingDI) obj);
            case 1:
                return PlayerModule.providePlayerView((NoArgBindingDI) obj);
            case 2:
                return PlayerModule.providePlayerState((NoArgBindingDI) obj);
            // The player module's configure entry sits last in its run, unlike the remote
            // configuration and thumbnail modules, whose configure ids start their runs.
            case 3:
                return PlayerModule.configure((DI.Builder) obj);
            case 4:
                return PrefetchCoreModule.providePrefetchDispatcher((NoArgBindingDI) obj);
            case 5:
                return PrefetchCoreModule.providePrefetchLock((NoArgBindingDI) obj);
            case 6:
                return PrefetchModule.providePrefetchRepository((NoArgBindingDI) obj);
            case 7:
                return PrefetchModule.providePrefetchCache((NoArgBindingDI) obj);
            case 8:
                return PrefetchModule.providePrefetchScheduler((NoArgBindingDI) obj);
            case 9:
                return PrefetchModule.providePrefetchConfig((NoArgBindingDI) obj);
            case 10:
                return PrefetchModule.providePrefetchStore((NoArgBindingDI) obj);
            case 11:
                return RemoteConfigurationModule.configure((DI.Builder) obj);
            case 12:
                return RemoteConfigurationModule.provideRemoteConfigRepository((NoArgBindingDI) obj);
            case 13:
                return RemoteConfigurationModule.provideRemoteConfigService((NoArgBindingDI) obj);
            case 14:
                return RemoteConfigurationModule.provideRemoteConfigCache((NoArgBindingDI) obj);
            case 15:
                return RemoteConfigurationModule.provideRemoteConfigParser((NoArgBindingDI) obj);
            case 16:
                return RemoteConfigurationModule.provideRemoteConfigClient((NoArgBindingDI) obj);
            case 17:
                return SessionInjector.provideSessionController((NoArgBindingDI) obj);
            case 18:
                return SessionInjector.provideSessionState((NoArgBindingDI) obj);
            case 19:
                return SessionInjector.provideSessionMetrics((NoArgBindingDI) obj);
            case 20:
                return SessionInjector.provideSessionEventBus((NoArgBindingDI) obj);
            case 21:
                return SessionInjector.provideSessionScope((NoArgBindingDI) obj);
            case 22:
                return SessionInjector.provideSessionClock((NoArgBindingDI) obj);
            case 23:
                return SessionInjector.provideSessionLogger((NoArgBindingDI) obj);
            case 24:
                return ThumbnailModule.configure((DI.Builder) obj);
            case 25:
                return ThumbnailModule.provideThumbnailCache((NoArgBindingDI) obj);
            // Every id above 25 or below 0 ends up here and builds a thumbnail parser.
            default:
                // Id 26 is the last of the 27 entries and the one meant for this branch.
                return ThumbnailModule.provideThumbnailParser((NoArgBindingDI) obj);
        }
    }
}
