/*
 * Acts as a binding lambda over a NoArgBindingDI target whose source type depends on mode. Mode 0
 * treats the source as W_2 for a CoreInjectorImpl helper. Any other mode treats it as a
 * SessionInjector and calls that class's own helper.
 */
package com.sky.core.player.sdk.di;

import D5.W_2;

import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class for SessionInjector binding lambdas.
 */
public final class SessionInjectorBindingFunction implements Function1 {
  public final int mode;

  public final Object source;

  public SessionInjectorBindingFunction(Object source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object invoke(Object target) {
    switch (mode) {
      case 0:
        return CoreInjectorImpl.M((W_2) this.source, (NoArgBindingDI) target);
      default:
        return SessionInjector.o((SessionInjector) this.source, (NoArgBindingDI) target);
    }
  }
}
