/*
 * Pairs a g_2 settings object with a mode so it can act as a Kodein binding lambda. Mode 0 expects
 * a DI.Builder and any other mode a NoArgBindingDI. Both forward the settings to CoreInjectorImpl
 * helpers.
 */
package com.sky.core.player.sdk.di;

import b6.g_2;

import org.kodein.di.DI;
import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class for settings binding lambdas.
 */
public final class CoreSettingsBindingFunction implements Function1 {
  public final int mode;

  public final g_2 settings;

  public CoreSettingsBindingFunction(g_2 settings, int mode) {
    this.mode = mode;
    this.settings = settings;
  }

  @Override
  public final Object invoke(Object builder) {
    switch (mode) {
      case 0:
        return CoreInjectorImpl.g(this.settings, (DI.Builder) builder);
      default:
        return CoreInjectorImpl.Z(this.settings, (NoArgBindingDI) builder);
    }
  }
}
