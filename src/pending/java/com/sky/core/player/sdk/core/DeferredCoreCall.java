/*
 * Defers a call on a stored no-argument source. On invoke it passes the source to a CoreSDKImpl
 * helper when mode is 0, and to a NetworkStatsEventListener helper otherwise.
 */
package com.sky.core.player.sdk.core;

import com.sky.core.player.sdk.networkStats.NetworkStatsEventListener;

import kotlin.jvm.functions.Function0;

/**
 * Adapter class dispatching to CoreSDKImpl or NetworkStatsEventListener by mode.
 */
public final class DeferredCoreCall implements Function0 {
  /**
   * Fixed at construction. Only 0 is singled out; any other value selects the listener path.
   */
  public final int mode;

  public final Function0 source;

  public DeferredCoreCall(Function0 source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return CoreSDKImpl.a(this.source);
      default:
        return NetworkStatsEventListener.a(this.source);
    }
  }
}
