/*
 * Lookup tables that map enum ordinals to dense case numbers. A switch over one of these enums can
 * read table[value.ordinal()] and branch on the result, where 0 means no mapped case. Each entry
 * is written inside its own try that swallows NoSuchFieldError, so a constant missing at run time
 * leaves its slot at 0 instead of failing class initialisation. Each table is sized by
 * values().length and is filled once in the static initializer.
 */
package player.session;

import com.sky.core.player.addon.common.playout.CommonStopReason;
import com.sky.core.player.sdk.common.PlayerState;
import com.sky.core.player.sdk.common.ovp.PlaybackType;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$session$AddonInitStage;
    public static final int[] $SwitchMap$com$sky$core$player$addon$common$playout$CommonStopReason;
    public static final int[] $SwitchMap$com$sky$core$player$sdk$common$PlayerState;

    static {
        // the session-type and PlaybackType tables are built but not kept; the first field holds the stage table
        int[] stageMap = new int[AddonInitStage.values().length];
        try {
            // Stage slots are written at fixed positions rather than through ordinal(), so the
            // mapping holds only while AddonInitStage keeps its constant order. Position 0 gets
            // case 1, position 1 gets case 6, positions 2 to 5 get cases 2 to 5, and position 6
            // gets case 7.
            stageMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading AddonManagerInitStart only makes the constant resolve; the slot written does
            // not depend on it.
            AddonInitStage stage = AddonInitStage.AddonManagerInitStart;
            stageMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AddonInitStage stage = AddonInitStage.AddonManagerInitStart;
            stageMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AddonInitStage stage = AddonInitStage.AddonManagerInitStart;
            stageMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AddonInitStage stage = AddonInitStage.AddonManagerInitStart;
            stageMap[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            AddonInitStage stage = AddonInitStage.AddonManagerInitStart;
            stageMap[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            AddonInitStage stage = AddonInitStage.AddonManagerInitStart;
            stageMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        // Session-type table: position 0 gets case 1 and position 1 gets case 2. The
        // SINGLE_SESSION read only makes that constant resolve.
        int[] sessionTypeMap = new int[SessionType.values().length];
        try {
            sessionTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SessionType sessionType = SessionType.SINGLE_SESSION;
            sessionTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // PlaybackType entries go through ordinal(), so they stay correct if the constants are
        // reordered; for example, VOD gets case 6 whatever its ordinal is.
        int[] playbackTypeMap = new int[PlaybackType.values().length];
        try {
            playbackTypeMap[PlaybackType.Linear.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playbackTypeMap[PlaybackType.SingleLiveEvent.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playbackTypeMap[PlaybackType.Download.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            playbackTypeMap[PlaybackType.Clip.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            playbackTypeMap[PlaybackType.Preview.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            playbackTypeMap[PlaybackType.VOD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            playbackTypeMap[PlaybackType.VerticalClip.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            playbackTypeMap[PlaybackType.FullEventReplay.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$session$AddonInitStage = stageMap;
        // Only two stop reasons are mapped, and every other CommonStopReason reads 0.
        int[] stopReasonMap = new int[CommonStopReason.values().length];
        try {
            stopReasonMap[CommonStopReason.ExternalDisplayDetected.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stopReasonMap[CommonStopReason.WatermarkTerminationRequested.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sky$core$player$addon$common$playout$CommonStopReason = stopReasonMap;
        // PlayerState cases are numbered 1 to 7 in the order written, from REBUFFERING to LOADING,
        // and unlisted states stay at 0.
        int[] playerStateMap = new int[PlayerState.values().length];
        try {
            playerStateMap[PlayerState.REBUFFERING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playerStateMap[PlayerState.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playerStateMap[PlayerState.STOPPED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            playerStateMap[PlayerState.PLAYING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            playerStateMap[PlayerState.FINISHED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            playerStateMap[PlayerState.SEEKING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            playerStateMap[PlayerState.LOADING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sky$core$player$sdk$common$PlayerState = playerStateMap;
    }
}
