/*
 * Captures a single trigger and defers a computation on it. Modes 0 and 1 call two helpers of a
 * playhead-range notification class, and any other mode calls a CvCueProviderImpl helper instead.
 */
package com.sky.core.player.sdk.cvcue;

import A5.d_2;

import kotlin.jvm.functions.Function0;

/**
 * Adapter class for dispatching to trigger-based computations.
 */
public final class CvCueTriggerSupplier implements Function0 {
  public final int mode;

  public final d_2 trigger;

  public CvCueTriggerSupplier(d_2 trigger, int mode) {
    this.mode = mode;
    this.trigger = trigger;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return CvCueTriggerControllerImpl$notifyTriggersInPlayheadRange$5$1.b(this.trigger);
      case 1:
        return CvCueTriggerControllerImpl$notifyTriggersInPlayheadRange$5$1.c(this.trigger);
      // Covers every mode outside 0 and 1, negatives included.
      default:
        return CvCueProviderImpl.h(this.trigger);
    }
  }
}
