/*
 * Binds a CvCueTriggerFactory and a CvCue so that a later invoke forwards both to a static factory
 * helper. Mode 0 selects one helper, and every other mode selects the other.
 */
package com.sky.core.player.sdk.cvcue;

import kotlin.jvm.functions.Function0;

/**
 * Adapter class for dispatching `invoke` to internal functions.
 */
public final class CvCueTriggerFactorySupplier implements Function0 {
  public final int mode;

  public final CvCueTriggerFactory factory;

  public final CvCue cue;

  public CvCueTriggerFactorySupplier(CvCueTriggerFactory factory, CvCue cue, int mode) {
    this.mode = mode;
    this.factory = factory;
    this.cue = cue;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return CvCueTriggerFactory.b(this.factory, this.cue);
      // Reached for every mode except 0, including negative values.
      default:
        return CvCueTriggerFactory.a(this.factory, this.cue);
    }
  }
}
