/*
 * Builds a one-argument function whose argument means different things by mode. In mode 0 it is a
 * VideoDebugEventListener that receives the stored event and index. Otherwise it is an Integer
 * count used to format an audio renderer message.
 */
package com.sky.core.player.sdk.debug;

import L0.y_2;

import M2.u_2;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class for dispatching `invoke` to internal functions.
 */
public final class DebugEventFunction
    implements Function1 {
  public final int mode;

  public final Object event;

  public final int index;

  public DebugEventFunction(Object event, int index, int mode) {
    this.mode = mode;
    this.event = event;
    this.index = index;
  }

  @Override
  public final Object invoke(Object listener) {
    switch (mode) {
      case 0:
        VideoDebugEventListener listener0 = ((VideoDebugEventListener) listener);
        return VideoDebugEventProviderImpl.t((u_2) this.event, this.index, listener0);
      default:
        // Unboxing throws NullPointerException on a null argument. The index must lie within the
        // event's b array, so index 1 needs at least two entries.
        int newCount = ((Integer) listener);
        return "Audio renderer " + ((y_2) this.event).b[this.index] + " has " + newCount + " track(s) selected by default";
    }
  }
}
