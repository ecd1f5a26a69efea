/*
 * Carries an index and an int operation value to a debug listener. Invoke casts its argument to
 * VideoDebugEventListener and forwards all three to one of two provider helpers: mode 0 picks E,
 * and any other mode picks C.
 */
package com.sky.core.player.sdk.debug;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class passing an index and an int value to a debug event listener.
 */
public final class VideoDebugIntListener implements Function1 {
  public final int mode;

  /**
   * Boxed, so it may be null; the code passes it through without a check.
   */
  public final Integer index;

  public final int operation;

  /**
   * The parameters arrive as operation, mode, index, which is not the order of the fields.
   */
  public VideoDebugIntListener(int operation, int mode, Integer index) {
    this.mode = mode;
    this.index = index;
    this.operation = operation;
  }

  @Override
  public final Object invoke(Object listener) {
    int mode = this.mode;
    VideoDebugEventListener listener0 = ((VideoDebugEventListener) listener);
    switch (mode) {
      case 0:
        return VideoDebugEventProviderImpl.E(this.index, this.operation, listener0);
      default:
        return VideoDebugEventProviderImpl.C(this.index, this.operation, listener0);
    }
  }
}
