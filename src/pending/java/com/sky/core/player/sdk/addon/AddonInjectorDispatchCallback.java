/*
 * Lets one Function1 class stand in for many argument-only callbacks: the constructor fixes an
 * integer id, and invoke casts its single argument to the type that id expects and forwards it to
 * a static body in AddonManagerImpl, AddonInjectorImpl, EventBoundaryModule, LoggerAddon or
 * MediaTailorAdTrackingDispatcherImpl. Because the only state is one final int, an instance can be
 * invoked any number of times with the same routing.
 */
package com.sky.core.player.sdk.addon;

import com.sky.core.player.addon.common.Addon;
import com.sky.core.player.addon.common.logging.VideoStartUpTime;
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl;
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryModule;
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak;
import com.sky.core.player.sdk.addon.logging.LoggerAddon;
import com.sky.core.player.sdk.addon.mediaTailor.analytics.MediaTailorAdTrackingDispatcherImpl;

import org.kodein.di.DI;
import org.kodein.di.bindings.NoArgBindingDI;

/**
 * This holds no data, so the id alone picks one of thirty targets. The argument type follows the
 * id: 0 to 3 take an Addon, 4 to 27 a NoArgBindingDI or DI.Builder, 28 a VideoStartUpTime, and the
 * rest a VmapAdBreak.
 */
public final class AddonInjectorDispatchCallback implements kotlin.jvm.functions.Function1 {
    // Selects which callback invoke() runs.
    public final int classId;

    /**
     * Ids 0 to 28 each have their own case. Every value from 29 up, and every negative value,
     * reaches the VmapAdBreak callback, so any other argument type there throws
     * ClassCastException.
     */
    public AddonInjectorDispatchCallback(int i) {
        // No range check happens here, so a mistyped id is only exposed later, if at all, when
        // invoke casts the argument.
        this.classId = i;
    }

    /**
     * The target's return value comes back as is. The cast happens before the call, so a wrong
     * argument type fails before any target code runs, while a null argument passes every cast and
     * reaches the target.
     */
    @Override
    public final Object invoke(Object obj) {
        // Ids are grouped by target class: 0 to 3 go to AddonManagerImpl, 4 to 24 to
        // AddonInjectorImpl, 25 to 27 to EventBoundaryModule and 28 to LoggerAddon, with the
        // default going to MediaTailorAdTrackingDispatcherImpl.
        switch (this.classId) {
            case 0:
                // Ids 0 to 3 share one Addon signature, so swapping two of them still compiles and
                // runs, just with the wrong callback.
                return AddonManagerImpl.addonCallback$lambda$0((Addon) obj);
            case 1:
                return AddonManagerImpl.addonCallback$lambda$1((Addon) obj);
            case 2:
                return AddonManagerImpl.addonCallback$lambda$2((Addon) obj);
            case 3:
                return AddonManagerImpl.addonCallback$lambda$3((Addon) obj);
            case 4:
                return AddonInjectorImpl.injectorBinding$lambda$4((NoArgBindingDI) obj);
            case 5:
                return AddonInjectorImpl.injectorBinding$lambda$5((NoArgBindingDI) obj);
            case 6:
                // The id does not follow the lambda suffix: id 6 calls a drmModule body, and id 8
                // calls a connectivityMonitorModule body numbered 29.
                return AddonInjectorImpl.drmModule$lambda$6((NoArgBindingDI) obj);
            case 7:
                return AddonInjectorImpl.injectorBinding$lambda$7((NoArgBindingDI) obj);
            case 8:
                return AddonInjectorImpl.connectivityMonitorModule$lambda$29((NoArgBindingDI) obj);
            case 9:
                return AddonInjectorImpl.injectorBinding$lambda$9((NoArgBindingDI) obj);
            case 10:
                return AddonInjectorImpl.injectorBinding$lambda$10((NoArgBindingDI) obj);
            case 11:
                return AddonInjectorImpl.injectorBinding$lambda$11((NoArgBindingDI) obj);
            case 12:
                return AddonInjectorImpl.injectorBinding$lambda$12((NoArgBindingDI) obj);
            case 13:
                return AddonInjectorImpl.injectorBinding$lambda$13((NoArgBindingDI) obj);
            case 14:
                return AddonInjectorImpl.injectorBinding$lambda$14((NoArgBindingDI) obj);
            case 15:
                // Ids 15, 17 to 21 and 25 expect a DI.Builder rather than a NoArgBindingDI.
                // Passing the wrong one throws ClassCastException.
                return AddonInjectorImpl.injectorModule$lambda$15((DI.Builder) obj);
            case 16:
                return AddonInjectorImpl.injectorBinding$lambda$16((NoArgBindingDI) obj);
            case 17:
                return AddonInjectorImpl.injectorModule$lambda$17((DI.Builder) obj);
            case 18:
                return AddonInjectorImpl.injectorModule$lambda$18((DI.Builder) obj);
            case 19:
                return AddonInjectorImpl.injectorModule$lambda$19((DI.Builder) obj);
            case 20:
                return AddonInjectorImpl.injectorModule$lambda$20((DI.Builder) obj);
            case 21:
                return AddonInjectorImpl.injectorModule$lambda$21((DI.Builder) obj);
            case 22:
                return AddonInjectorImpl.injectorBinding$lambda$22((NoArgBindingDI) obj);
            case 23:
                return AddonInjectorImpl.injectorBinding$lambda$23((NoArgBindingDI) obj);
            case 24:
                return AddonInjectorImpl.injectorBinding$lambda$24((NoArgBindingDI) obj);
            case 25:
                return EventBoundaryModule.eventBoundaryModule$lambda$0((DI.Builder) obj);
            case 26:
                // Ids 26 and 27 take a NoArgBindingDI, unlike id 25 above.
                return EventBoundaryModule.eventBoundaryModule$lambda$1((NoArgBindingDI) obj);
            case 27:
                return EventBoundaryModule.eventBoundaryModule$lambda$2((NoArgBindingDI) obj);
            case 28:
                return LoggerAddon.videoStartUpTime$lambda$0((VideoStartUpTime) obj);
            default:
                return MediaTailorAdTrackingDispatcherImpl.vmapAdBreak$lambda$0((VmapAdBreak) obj);
        }
    }
}
