/*
 * Binds an Integer index and an n_2 format. For each listener passed to invoke, it casts the
 * listener to VideoDebugEventListener and forwards index, format and listener to a provider helper
 * chosen by mode.
 */
package com.sky.core.player.sdk.debug;

import g0.n_2;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class passing an index and format to a debug event listener.
 */
public final class VideoDebugListenerFunction
    implements Function1 {
  public final int mode;

  /**
   * Boxed, so it can be null; it is handed on unchanged.
   */
  public final Integer index;

  public final n_2 format;

  public VideoDebugListenerFunction(Integer index, n_2 format, int mode) {
    this.mode = mode;
    this.index = index;
    this.format = format;
  }

  @Override
  public final Object invoke(Object listener) {
    switch (mode) {
      case 0:
        // Both branches read the same format and cast the listener the same way. They differ only
        // in the helper called: G for mode 0, g for any other mode.
        n_2 format = this.format;
        VideoDebugEventListener listener0 = ((VideoDebugEventListener) listener);
        return VideoDebugEventProviderImpl.G(this.index, format, listener0);
      default:
        n_2 format0 = this.format;
        VideoDebugEventListener listener1 = ((VideoDebugEventListener) listener);
        return VideoDebugEventProviderImpl.g(this.index, format0, listener1);
    }
  }
}
