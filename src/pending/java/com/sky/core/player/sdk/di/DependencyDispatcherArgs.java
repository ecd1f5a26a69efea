/*
 * Dispatches two-argument DI binding calls to provider methods in ThumbnailModule,
 * CdnServiceModule, CoreInjectorImpl, DownloadModule, DrmModule, FlavorDependentModule,
 * PlayerControllerInjector and PlayerEngineModule. classId, fixed in the constructor, picks one
 * provider per instance. invoke casts the first argument to BindingDI and the second to the type
 * that provider takes, then returns the provider's result. Types are only checked when invoke
 * runs, so a binding registered with the wrong id fails with ClassCastException on first
 * resolution rather than at construction.
 */
package com.sky.core.player.sdk.di;

import android.content.Context;
import android.net.Uri;

import com.comcast.helio.api.HelioVideoEngineBuilder;
import com.sky.core.player.sdk.data.AddonManagerArgs;
import com.sky.core.player.sdk.data.PlayerEngineItemArgs;
import com.sky.core.player.sdk.data.TickerArgs;
import com.sky.core.player.sdk.debug.DeviceHealthCollectorArgs;
import com.sky.core.player.sdk.playerEngine.playerBase.NoOpPlayerEngineItemArgs;
import com.sky.core.player.sdk.playerEngine.playerBase.patch.DashManifestPatcherImplArgs;
import com.sky.core.player.sdk.playerEngine.playerBase.seek.SeekControllerArgs;
import com.sky.core.player.sdk.playerEngine.view.FullScreenHandlerArgs;
import com.sky.core.player.sdk.util.Capabilities;

import java.io.File;
import java.util.UUID;

import org.kodein.di.bindings.BindingDI;

import player.session.SessionCapabilitiesArgs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DependencyDispatcherArgs implements Function2 {
    /**
     * Values 0 to 28 each map to one case; any other value goes to
     * PlayerEngineModule.providePlayerEngine.
     */
    public final int classId;

    public DependencyDispatcherArgs(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return ThumbnailModule.provideBitmapDownloader((BindingDI) obj, (BitmapDownloaderArgs) obj2);
            case 1:
                return ThumbnailModule.provideSharedAccessLogic((BindingDI) obj, (SharedAccessLogicArgs) obj2);
            // Ids 2, 3, 7, 22, 23, 24 and the default pass the second argument without a cast, so
            // any object or null reaches those providers.
            case 2:
                return CdnServiceModule.provideCdnService((BindingDI) obj, obj2);
            case 3:
                return CdnServiceModule.provideCdnSelector((BindingDI) obj, obj2);
            case 4:
                return CoreInjectorImpl.provideTicker((BindingDI) obj, (TickerArgs) obj2);
            case 5:
                return CoreInjectorImpl.provideOkHttpClient((BindingDI) obj, (OkHttpClientArgs) obj2);
            case 6:
                return CoreInjectorImpl.provideDeviceCapabilities((BindingDI) obj, (Capabilities) obj2);
            case 7:
                return CoreInjectorImpl.provideCoreDispatcher((BindingDI) obj, obj2);
            case 8:
                return CoreInjectorImpl.provideAddonManager((BindingDI) obj, (AddonManagerArgs) obj2);
            // Ids 9 and 10 cast to String and Uri.Builder; a cast of null succeeds, so a null
            // argument reaches the provider unchanged.
            case 9:
                return CoreInjectorImpl.provideByName((BindingDI) obj, (String) obj2);
            case 10:
                return CoreInjectorImpl.provideFromUriBuilder((BindingDI) obj, (Uri.Builder) obj2);
            case 11:
                return CoreInjectorImpl.provideSessionCapabilities((BindingDI) obj, (SessionCapabilitiesArgs) obj2);
            case 12:
                return DownloadModule.provideDownloadStorage((BindingDI) obj, (File) obj2);
            case 13:
                return DrmModule.provideMediaDrm((BindingDI) obj, (UUID) obj2);
            case 14:
                return DrmModule.providePlayerEngineItem((BindingDI) obj, (PlayerEngineItemArgs) obj2);
            case 15:
                return DrmModule.provideNoOpPlayerEngineItem((BindingDI) obj, (NoOpPlayerEngineItemArgs) obj2);
            case 16:
                return DrmModule.provideSeekController((BindingDI) obj, (SeekControllerArgs) obj2);
            case 17:
                return DrmModule.provideHelioVideoEngine((BindingDI) obj, (HelioVideoEngineBuilder) obj2);
            case 18:
                return DrmModule.provideWithContext((BindingDI) obj, (Context) obj2);
            case 19:
                return DrmModule.provideDeviceHealthCollector((BindingDI) obj, (DeviceHealthCollectorArgs) obj2);
            case 20:
                return DrmModule.provideFullScreenHandler((BindingDI) obj, (FullScreenHandlerArgs) obj2);
            case 21:
                return DrmModule.provideDashManifestPatcher((BindingDI) obj, (DashManifestPatcherImplArgs) obj2);
            case 22:
                return FlavorDependentModule.provideFlavorConfig((BindingDI) obj, obj2);
            case 23:
                return FlavorDependentModule.provideFlavorFeatures((BindingDI) obj, obj2);
            case 24:
                return FlavorDependentModule.provideFlavorPolicy((BindingDI) obj, obj2);
            case 25:
                return FlavorDependentModule.provideTrackSelector((BindingDI) obj, (FlavorDependentModule.TrackSelectorArgs) obj2);
            case 26:
                // The argument is any Function0 instance, for example a SuppliedDispatcher, which defers
                // its own call until invoked.
                return FlavorDependentModule.provideFromFactory((BindingDI) obj, (Function0) obj2);
            // Id 27 casts to Integer without unboxing, so null is passed on as it is.
            case 27:
                return FlavorDependentModule.provideForInt((BindingDI) obj, (Integer) obj2);
            case 28:
                return PlayerControllerInjector.provideSessionInjector((BindingDI) obj, (PlayerControllerInjector.SessionInjectorArgs) obj2);
            default:
                return PlayerEngineModule.providePlayerEngine((BindingDI) obj, obj2);
        }
    }
}
