/*
 * Turns a stored cue playback offset into a one-argument function over triggers. Each invoke casts
 * its argument to d_2 and hands it, together with the offset, to one of two
 * CvCueTriggerControllerImpl helpers chosen by mode.
 */
package com.sky.core.player.sdk.cvcue;

import A5.d_2;

import app.ranges.j_2;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class for dispatching `invoke` to internal functions.
 */
public final class CvCueTriggerFunction
    implements Function1 {
  public final int mode;

  public final j_2 cuePlaybackOffset;

  public CvCueTriggerFunction(j_2 cuePlaybackOffset, int mode) {
    this.mode = mode;
    this.cuePlaybackOffset = cuePlaybackOffset;
  }

  @Override
  public final Object invoke(Object trigger) {
    switch (mode) {
      case 0:
        // Both branches pass the same field value and cast the trigger the same way. They differ
        // only in the helper called: a for mode 0, c for every other mode.
        j_2 cuePlaybackOffset = this.cuePlaybackOffset;
        return CvCueTriggerControllerImpl.a((d_2) trigger, cuePlaybackOffset);
      default:
        j_2 cuePlaybackOffset0 = this.cuePlaybackOffset;
        return CvCueTriggerControllerImpl.c((d_2) trigger, cuePlaybackOffset0);
    }
  }
}
