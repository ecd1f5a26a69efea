/*
 * Captures a trigger and a playhead range so that a later no-argument invoke can pass both to a
 * helper on one of two playhead-range notification classes. The class is picked by mode.
 */
package com.sky.core.player.sdk.cvcue;

import app.ranges.j_2;

import A5.d_2;

import kotlin.jvm.functions.Function0;

/**
 * Adapter class for the `notifyTriggersInPlayheadRange` lambdas.
 */
public final class CvCueTriggerRangeSupplier implements Function0 {
  public final int mode;

  public final d_2 trigger;

  /**
   * Passed unchanged, alongside the trigger, to whichever helper the mode selects.
   */
  public final j_2 range;

  public CvCueTriggerRangeSupplier(d_2 trigger, j_2 range, int mode) {
    this.mode = mode;
    this.trigger = trigger;
    this.range = range;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return CvCueTriggerControllerImpl$notifyTriggersInPlayheadRange$3$1.b(this.trigger, this.range);
      // Any mode other than 0 uses the second notification class's helper.
      default:
        return CvCueTriggerControllerImpl$notifyTriggersInPlayheadRange$5$1.d(this.trigger, this.range);
    }
  }
}
