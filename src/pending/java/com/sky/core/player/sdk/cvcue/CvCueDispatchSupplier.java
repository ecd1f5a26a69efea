/*
 * Stores an untyped source and a mode. On invoke it casts the source to the type the chosen helper
 * needs: a String for modes 0 and 1, and a j_2 for any other mode.
 */
package com.sky.core.player.sdk.cvcue;

import app.ranges.j_2;

import kotlin.jvm.functions.Function0;

/**
 * Adapter class for dispatching `invoke` to internal functions.
 */
public final class CvCueDispatchSupplier implements Function0 {
  public final int mode;

  /**
   * Its real type must match the mode, or the cast in invoke throws ClassCastException.
   */
  public final Object source;

  public CvCueDispatchSupplier(Object source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return CvCueProviderImpl.f((String)this.source);
      case 1:
        return CvCueProviderImpl.g((String)this.source);
      default:
        return CvCueTriggerControllerImpl.b((j_2) this.source);
    }
  }
}
