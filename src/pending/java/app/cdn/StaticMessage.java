/*
 * Lazily supplies a log message chosen only by kind, with no other state. Kinds 0 to 5 are fixed
 * literals; higher kinds defer to no-argument static methods of player, preference, addon,
 * capability and SDK classes, so the text is produced only when a logger calls invoke().
 */
package app.cdn;

import com.fenrario.dortano.player.CoreVideoPlayer;
import com.fenrario.dortano.player.coreVideoSDK.SessionOptionsBuilder;
import com.fenrario.dortano.util.Prefs;
import com.sky.core.player.sdk.addon.AddonManagerImpl;
import com.sky.core.player.sdk.common.CachingDeviceCapabilityOverrideChecker;
import com.sky.core.player.sdk.common.Completable;
import com.sky.core.player.sdk.common.CompletableKt;
import com.sky.core.player.sdk.common.DeviceCapabilityListType;
import com.sky.core.player.sdk.common.DeviceCapabilityType;
import com.sky.core.player.sdk.common.PlayerSettingsType;
import com.sky.core.player.sdk.common.downloads.BitrateTrackSelector;
import com.sky.core.player.sdk.core.CoreSDK;
import com.sky.core.player.sdk.core.CoreSDKV2;
import com.sky.core.player.sdk.cvcue.CvCueProviderImpl;
import com.sky.core.player.sdk.playerEngine.playerBase.vod.VodPlayerEngineItemImpl;

import kotlin.jvm.functions.Function0;

public final class StaticMessage implements Function0 {
    public final int kind;

    /**
     * The kind is not range-checked; any value outside 0 to 28 falls through to the default
     * branch.
     */
    public StaticMessage(int i) {
        this.kind = i;
    }

    /**
     * Returns Object, so delegated results reach the caller with whatever type their method gives.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "List of CDNs:";
            case 1:
                return "success";
            case 2:
                return "failure";
            case 3:
                return "Downgrade migration detected. Deleting all downloads.";
            case 4:
                return "CachedOfflineState waiting for the memory cache to be ready...";
            case 5:
                return "All pending Downloads deleted. Ready to start new Download.";
            // Each delegating case calls its method afresh on every invoke(); the result is not
            // cached between calls.
            case 6:
                return CoreVideoPlayer.b();
            case 7:
                return CoreVideoPlayer.d();
            case 8:
                return CoreVideoPlayer.g();
            case 9:
                return SessionOptionsBuilder.a();
            case 10:
                return Prefs.b();
            case 11:
                return Prefs.a();
            // Cases 12 to 28 map to core SDK types; several classes serve more than one kind
            // through different methods, e.g. kinds 13 to 16 all use
            // CachingDeviceCapabilityOverrideChecker.
            case 12:
                return AddonManagerImpl.I();
            case 13:
                return CachingDeviceCapabilityOverrideChecker.c();
            case 14:
                return CachingDeviceCapabilityOverrideChecker.e();
            case 15:
                return CachingDeviceCapabilityOverrideChecker.d();
            case 16:
                return CachingDeviceCapabilityOverrideChecker.b();
            case 17:
                return Completable.d();
            case 18:
                return CompletableKt.a();
            case 19:
                return DeviceCapabilityListType.a();
            case 20:
                return DeviceCapabilityType.a();
            case 21:
                return PlayerSettingsType.a();
            case 22:
                return BitrateTrackSelector.b();
            case 23:
                return BitrateTrackSelector.a();
            case 24:
                return CoreSDK.b();
            case 25:
                return CoreSDK.c();
            case 26:
                return CoreSDK.a();
            case 27:
                return CoreSDKV2.b();
            case 28:
                return CvCueProviderImpl.k();
            // Kind 29 and every unlisted kind, negatives included, return
            // VodPlayerEngineItemImpl.A1().
            default:
                return VodPlayerEngineItemImpl.A1();
        }
    }
}
