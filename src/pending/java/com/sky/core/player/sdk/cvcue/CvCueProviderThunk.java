/*
 * Captures a CvCue so that a later no-argument invoke can pass it to one of three
 * CvCueProviderImpl helpers. The helper is selected by mode: 0, 1, or any other value.
 */
package com.sky.core.player.sdk.cvcue;

import kotlin.jvm.functions.Function0;

/**
 * Adapter class dispatching cue-based calls to CvCueProviderImpl.
 */
public final class CvCueProviderThunk implements Function0 {
  public final int mode;

  public final CvCue cue;

  public CvCueProviderThunk(CvCue cue, int mode) {
    this.mode = mode;
    this.cue = cue;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return CvCueProviderImpl.c(this.cue);
      case 1:
        return CvCueProviderImpl.l(this.cue);
      // Values other than 0 and 1, including negatives, land here.
      default:
        return CvCueProviderImpl.d(this.cue);
    }
  }
}
