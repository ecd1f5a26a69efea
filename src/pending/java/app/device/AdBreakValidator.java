/*
 * Checks a list of ad breaks. It returns true only for live playback whose breaks are all pre-roll
 * breaks sourced from VAM.
 */
package app.device;

import com.sky.core.player.addon.common.ads.AdBreakData;
import com.sky.core.player.addon.common.ads.AdPosition;
import com.sky.core.player.addon.common.ads.AdPositionType;
import com.sky.core.player.addon.common.ads.AdSource;
import com.sky.core.player.sdk.common.ovp.PlaybackType;

import java.util.Iterator;
import java.util.List;

public abstract class AdBreakValidator {
    public static boolean areAllPreRollVam(List adBreaks, PlaybackType playbackType) {
        // Playback that is not live, or an empty list, gives false. For live playback with
        // [PreRoll/VAM, MidRoll/VAM], the loop returns false at the second break.
        if (PlaybackType.Companion.isLive(playbackType) && !adBreaks.isEmpty()) {
            if (!adBreaks.isEmpty()) {
                Iterator<Object> it = adBreaks.iterator();
                while (it.hasNext()) {
                    AdBreakData adBreakData = (AdBreakData) it.next();
                    AdPosition positionWithinStream = adBreakData.getPositionWithinStream();
                    // A break with no position yields a null type, which fails the PreRoll test,
                    // so that break makes the result false.
                    AdPositionType adPositionType = positionWithinStream != null ? positionWithinStream.getType() : null;
                    if (adPositionType != AdPositionType.PreRoll || adBreakData.getEventSource().getSource() != AdSource.VAM) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
}
