package com.sky.core.player.sdk.common;

import p6.a_2;
import p6.l_2;

/**
 * Adapter class for [ForwardCompletable].
 */
public final class ForwardCompletableAdapter
    implements l_2 {
  public final int mode;

  public final a_2 source;

  public ForwardCompletableAdapter(a_2 source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object invoke(Object __) {
    // Mode 0 passes the argument through as is. Any other mode casts it to Throwable, so a
    // non-Throwable argument throws ClassCastException.
    switch (mode) {
      case 0:
        return ForwardCompletable.f(this.source, __);
      default:
        return ForwardCompletable.e(this.source, (Throwable) __);
    }
  }
}
