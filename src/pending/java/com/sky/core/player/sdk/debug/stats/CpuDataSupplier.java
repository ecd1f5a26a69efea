/*
 * Defers work on a captured Throwable: mode 0 hands it to a CpuDataCollector helper, and any other
 * mode returns its message.
 */
package com.sky.core.player.sdk.debug.stats;

import kotlin.jvm.functions.Function0;

/**
 * Adapter class producing data from a throwable by mode.
 */
public final class CpuDataSupplier implements Function0 {
  public final int mode;

  public final Throwable ex;

  public CpuDataSupplier(int mode, Throwable ex) {
    this.mode = mode;
    this.ex = ex;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return CpuDataCollector.a(this.ex);
      default:
        // getMessage may return null, so callers of this branch must accept a null result.
        return this.ex.getMessage();
    }
  }
}
