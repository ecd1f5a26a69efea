/*
 * Fills, once at class load, an int array indexed by JourneyContext ordinal that gives each listed
 * constant a fixed case number from 1 to 13, so a switch can use that stable number instead of the
 * ordinal itself.
 */
package app.playback.event;

import com.sky.core.player.sdk.common.JourneyContext;

/* Ordinal lookup table used by switch statements over JourneyContext. */
public abstract class JourneyContextOrdinalMap {
    public static final int[] $SwitchMap$com$sky$core$player$sdk$common$JourneyContext;

    static {
        // Sized from values() at run time, so every loaded constant has a slot; unlisted constants
        // keep 0, which matches no case.
        int[] map = new int[JourneyContext.values().length];
        // Each store has its own try, so a constant absent from the loaded enum throws
        // NoSuchFieldError, leaves its slot at 0 and does not stop the rest; if BINGE has ordinal
        // 0, map[0] becomes 1.
        try {
            map[JourneyContext.BINGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.ASSET_RETRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.VPF_RETRY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.ERROR_RETRY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.AUTOPLAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.PRE_FETCH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.LIVE_PREVIEW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.IMMERSIVE_HIGHLIGHTS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.MINI_PLAYER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.UMV_REFRESH.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.VIEWING_MODES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[JourneyContext.CONTENT_HIGHLIGHT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sky$core$player$sdk$common$JourneyContext = map;
    }
}
