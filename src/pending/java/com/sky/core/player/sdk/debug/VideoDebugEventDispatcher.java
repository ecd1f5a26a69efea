/*
 * Routes debug events to VideoDebugEventProviderImpl. Each instance is a one-argument function
 * bound to a provider and a fixed mode. Each invoke casts the event to the type that mode expects,
 * then calls the matching static helper with the provider. Modes 0 to 12 each have their own case,
 * and any other value falls to the y0_2 branch.
 */
package com.sky.core.player.sdk.debug;

import M2.A_2;
import M2.B0_2;
import M2.B_2;
import M2.C_2;
import M2.D0_2;
import M2.e0_2;
import M2.f0;
import M2.o_2;
import M2.u0_2;
import M2.u_2;
import M2.v_2;
import M2.y0_2;
import M2.z0_2;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class dispatching debug events to VideoDebugEventProviderImpl by mode.
 */
public final class VideoDebugEventDispatcher implements Function1 {
  public final int mode;

  public final VideoDebugEventProviderImpl impl;

  public VideoDebugEventDispatcher(VideoDebugEventProviderImpl impl, int mode) {
    this.mode = mode;
    this.impl = impl;
  }

  @Override
  public final Object invoke(Object event) {
    switch (mode) {
      case 0:
        return VideoDebugEventProviderImpl.r(this.impl, (u_2) event);
      case 1:
        return VideoDebugEventProviderImpl.v(this.impl, (B0_2) event);
      case 2:
        return VideoDebugEventProviderImpl.F(this.impl, (D0_2) event);
      case 3:
        return VideoDebugEventProviderImpl.p(this.impl, (f0) event);
      case 4:
        return VideoDebugEventProviderImpl.e(this.impl, (v_2) event);
      case 5:
        return VideoDebugEventProviderImpl.l(this.impl, (C_2) event);
      case 6:
        // Mode 6 takes no event. A non-null argument is rejected with ClassCastException, so
        // callers must pass null, and the helper receives only the provider.
        if (event != null) {
          throw new ClassCastException();
        }
        return VideoDebugEventProviderImpl.i(this.impl);
      case 7:
        return VideoDebugEventProviderImpl.y(this.impl, (A_2) event);
      case 8:
        return VideoDebugEventProviderImpl.a(this.impl, (B_2) event);
      case 9:
        return VideoDebugEventProviderImpl.d(this.impl, (z0_2) event);
      case 10:
        return VideoDebugEventProviderImpl.w(this.impl, (o_2) event);
      case 11:
        return VideoDebugEventProviderImpl.D(this.impl, (e0_2) event);
      case 12:
        return VideoDebugEventProviderImpl.f(this.impl, (u0_2) event);
      // Includes every value above 12 and all negatives, so the argument must then be a y0_2 or
      // null.
      default:
        return VideoDebugEventProviderImpl.z(this.impl, (y0_2) event);
    }
  }
}
