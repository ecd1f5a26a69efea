/*
 * Wraps a no-argument source function as a one-argument Kotlin function. It forwards the argument
 * to one of two static ForwardCompletable helpers, picked by mode.
 */
package com.sky.core.player.sdk.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Adapter class for [ForwardCompletable].
 */
public final class ForwardCompletableAdapter
    implements Function1 {
  public final int mode;

  public final Function0 source;

  public ForwardCompletableAdapter(Function0 source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object invoke(Object __) {
    switch (mode) {
      case 0:
        return ForwardCompletable.f(this.source, __);
      // Any mode other than 0 casts the argument to Throwable, so it must be a Throwable or null.
      default:
        return ForwardCompletable.e(this.source, (Throwable) __);
    }
  }
}
