/*
 * Copies the session options with a start position adjusted for ad breaks. An explicit option
 * takes precedence over the planned position, and if both are null the start stays null.
 */
package player.session

import app.ads.AdBreakTimeline

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.sdk.data.SessionOptions

internal fun withStartPosition(
    plannedStartPositionInMilliseconds: Long?,
    sessionOptions: SessionOptions,
    adBreakData: List<AdBreakData>
): SessionOptions = sessionOptions.copy(
    startPositionInMilliseconds = (
            sessionOptions.startPositionInMilliseconds ?: plannedStartPositionInMilliseconds
            )?.let { requestedStartPosition ->
                if (requestedStartPosition == 0L) {
                    // A requested start of 0 jumps to the first pre-roll break's startTime; for
                    // example, with a pre-roll at 0 the result is 0. If there is no pre-roll, or
                    // its startTime is null, 0 goes through the usual ad-break adjustment.
                    adBreakData.firstOrNull { it.positionWithinStream?.type == AdPositionType.PreRoll }?.startTime
                        ?: AdBreakTimeline.adjustPositionForAdBreaks(
                            position = requestedStartPosition,
                            adBreaks = adBreakData
                        )
                } else {
                    // A nonzero start is always passed through the adjustment against every ad
                    // break.
                    AdBreakTimeline.adjustPositionForAdBreaks(
                        position = requestedStartPosition,
                        adBreaks = adBreakData
                    )
                }
            }
)
