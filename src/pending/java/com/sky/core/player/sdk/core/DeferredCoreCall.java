package com.sky.core.player.sdk.core;

import com.sky.core.player.sdk.networkStats.NetworkStatsEventListener;

import p6.a_2;

/**
 * Adapter class dispatching to CoreSDKImpl or NetworkStatsEventListener by mode.
 */
public final class DeferredCoreCall implements a_2 {
  public final int mode;

  public final a_2 source;

  public DeferredCoreCall(a_2 source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    // Mode 0 calls CoreSDKImpl. Every other value, not just 1, calls NetworkStatsEventListener
    // with the same source.
    switch (mode) {
      case 0:
        return CoreSDKImpl.a(this.source);
      default:
        return NetworkStatsEventListener.a(this.source);
    }
  }
}
