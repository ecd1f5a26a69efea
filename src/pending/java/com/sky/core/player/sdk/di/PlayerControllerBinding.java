/*
 * Acts as a no-parameter Kodein binding lambda for the player scope. Invoke casts its target to
 * NoArgBindingDI and passes it, with the stored PlayerScopeContext, to one of two
 * PlayerControllerInjector helpers: b for mode 0, e otherwise.
 */
package com.sky.core.player.sdk.di;

import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class for PlayerController binding lambdas (no params).
 */
public final class PlayerControllerBinding implements Function1 {
  public final int mode;

  public final PlayerScopeContext scope;

  public PlayerControllerBinding(PlayerScopeContext scope, int mode) {
    this.mode = mode;
    this.scope = scope;
  }

  @Override
  public final Object invoke(Object target) {
    switch (mode) {
      case 0:
        return PlayerControllerInjector.b(this.scope, (NoArgBindingDI) target);
      default:
        return PlayerControllerInjector.e(this.scope, (NoArgBindingDI) target);
    }
  }
}
