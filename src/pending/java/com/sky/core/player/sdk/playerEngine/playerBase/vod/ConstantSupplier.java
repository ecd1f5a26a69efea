/*
 * Acts as a zero-argument supplier whose invoke picks its return value from the id fixed at
 * construction. Some ids forward to static methods of the player and remote configuration classes,
 * others return fixed strings, and some first read a static field so its owning class is
 * initialized. Any id outside 0 to 28 falls to the last string.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.vod;

import b6.y_2;

import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate;
import com.sky.core.player.sdk.remoteconfiguration.InMemoryConfigurationCache;
import com.sky.core.player.sdk.remoteconfiguration.RemoteConfigurationServiceImpl;

import kotlin.reflect.KProperty;

import playlist.p_2;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    /**
     * Set once in the constructor and never changed, so one instance always yields the same case;
     * for example, id 24 always returns "Prefetch Completed".
     */
    public final /* synthetic */ int $r8$classId;

    /**
     * The id is the only state; a caller selects the behaviour by passing a number from 0 to 28.
     */
    public /* synthetic */ ConstantSupplier(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Cases 0 to 4 make a new call to the static method on every invoke; nothing is
                // cached here.
                return VodPlayerEngineItemImpl.D1();
            case 1:
                return InMemoryConfigurationCache.a();
            case 2:
                return RemoteConfigurationServiceImpl.f();
            case 3:
                return RemoteConfigurationServiceImpl.a();
            case 4:
                return RemoteConfigurationServiceImpl.e();
            case 5:
                // The same constant instance is returned each time, as with every string literal.
                return "Exception while logging";
            case 6:
                {
                    // Reading the static field makes sure its owning class is initialized.
                    KProperty[] properties = p_2.o;
                    // The local is never used; only the read matters, and it happens before y_2.a
                    // is fetched.
                    return y_2.a;
                }
            case 7:
                {
                    // Reading the static field makes sure its owning class is initialized.
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onAdBreakEnded";
                }
            case 8:
                {
                    // Cases 7 to 22 all read the same field; the JVM initializes a class at most
                    // once, so only the first of them to run pays for it, and later reads just
                    // load the array reference.
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onAdInsertionException";
                }
            case 9:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onReportAdBreakStarted";
                }
            case 10:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onVamSuccess";
                }
            case 11:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onAdError";
                }
            case 12:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onReportAdStarted";
                }
            case 13:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onAddonError";
                }
            case 14:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "setDelegate";
                }
            case 15:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onReportAdQuartileReached";
                }
            case 16:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onSSAISessionReleased";
                }
            case 17:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onBoundaryEventDetected";
                }
            case 18:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onAdBreakStarted";
                }
            case 19:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "notifyWarning";
                }
            case 20:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onAdStarted";
                }
            case 21:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onEventBoundaryError";
                }
            case 22:
                {
                    KProperty[] properties = PrecursorAddonManagerDelegate.e;
                    return "onAdEnded";
                }
            case 23:
                // Cases 23 to 28, like case 5, return literal strings with no side effects.
                return "stop removeCachedResource true";
            case 24:
                return "Prefetch Completed";
            case 25:
                return "Prefetch Failed";
            case 26:
                return "Prefetched item is ready";
            case 27:
                return "init...";
            case 28:
                return "start";
            default:
                // Reached for id 29, for negative ids and for any other unlisted value, so a bad
                // id never fails but silently returns this text.
                return "No adbreak received. Never delay rebuffering events.";
        }
    }
}
