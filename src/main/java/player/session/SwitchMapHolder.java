/*
 * Builds, once during class initialisation, arrays that map an enum constant's ordinal to a small
 * fixed case number. A switch can then branch on these stable numbers even if the enum's ordinal
 * order differs at run time. Ordinals with no entry stay 0, which matches no case number.
 */
package player.session;

import com.sky.core.player.sdk.common.ovp.PlaybackType;
import com.sky.core.player.sdk.data.DrmType;

// Ordinal lookup tables used by switches over DrmType and PlaybackType.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$sky$core$player$sdk$data$DrmType;
    public static final int[] $SwitchMap$com$sky$core$player$sdk$common$ovp$PlaybackType;

    static {
        int[] drmTypes = new int[DrmType.values().length];
        // Each assignment has its own try, so if a constant is missing at run time the
        // NoSuchFieldError skips only that entry and the rest are still filled.
        try {
            drmTypes[DrmType.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            drmTypes[DrmType.VGC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            drmTypes[DrmType.Widevine.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            drmTypes[DrmType.PlayReady.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sky$core$player$sdk$data$DrmType = drmTypes;
        // Only Download is mapped, so every other PlaybackType reads as 0.
        int[] playbackTypes = new int[PlaybackType.values().length];
        try {
            playbackTypes[PlaybackType.Download.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sky$core$player$sdk$common$ovp$PlaybackType = playbackTypes;
    }
}
