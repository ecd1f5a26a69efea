/*
 * Playhead trigger whose range comes from the wrapped cue's start time; it fires the primary cue
 * and also keeps a fallback cue.
 */
package app.player.deferred

import app.support.AppSupport
import com.sky.core.player.sdk.cvcue.CvCueCallback
import com.sky.core.player.sdk.cvcue.CvCueWrapper
import com.sky.core.player.sdk.trigger.PlayheadTrigger

public class CvCuePlayheadTrigger(
   public val cvCueWrapper: CvCueWrapper,
   public val cue: CvCueCallback?,
   public val fallbackCue: CvCueCallback?
) : PlayheadTrigger(AppSupport.toTriggerRange(cvCueWrapper.startTime), cue)
