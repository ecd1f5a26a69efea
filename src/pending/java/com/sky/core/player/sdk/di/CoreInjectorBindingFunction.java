/*
 * Supplies one-argument binding lambdas for CoreInjectorImpl. Each instance holds the injector and
 * a mode. Invoke casts its argument to the DI type that mode needs and passes both to a static
 * helper. Modes 0 to 3 take a NoArgBindingDI, while mode 4 and every other value take a
 * DI.Builder.
 */
package com.sky.core.player.sdk.di;

import org.kodein.di.DI;
import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class for CoreInjector binding lambdas.
 */
public final class CoreInjectorBindingFunction implements Function1 {
  public final int mode;

  public final CoreInjectorImpl impl;

  public CoreInjectorBindingFunction(CoreInjectorImpl impl, int mode) {
    this.mode = mode;
    this.impl = impl;
  }

  @Override
  public final Object invoke(Object target) {
    switch (mode) {
      case 0:
        return CoreInjectorImpl.K(this.impl, (NoArgBindingDI) target);
      case 1:
        return CoreInjectorImpl.F(this.impl, (NoArgBindingDI) target);
      case 2:
        return CoreInjectorImpl.m(this.impl, (NoArgBindingDI) target);
      case 3:
        return CoreInjectorImpl.f(this.impl, (NoArgBindingDI) target);
      case 4:
        return CoreInjectorImpl.W(this.impl, (DI.Builder) target);
      // Any mode other than 0 to 4 ends here, so its target must be a DI.Builder or null.
      default:
        return CoreInjectorImpl.V(this.impl, (DI.Builder) target);
    }
  }
}
