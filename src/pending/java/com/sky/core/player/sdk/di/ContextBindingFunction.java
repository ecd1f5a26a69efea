/*
 * Wraps a Context and an int selector in a one-argument Kotlin function used for DI binding setup.
 * invoke picks one of twelve static binding functions in CoreInjectorImpl, DownloadModule,
 * FlavorDependentModule, PrefetchCoreModule or PrefetchModule and returns that function's result.
 * Both fields are final and set once, so an instance always runs the same branch.
 */
package com.sky.core.player.sdk.di;

import android.content.Context;

import org.kodein.di.DI;
import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class for context binding lambdas.
 */
public final class ContextBindingFunction implements Function1 {
  /**
   * Values 0 to 10 each select their own case. Any other value, including negatives, falls through
   * to PrefetchModule.d.
   */
  public final int mode;

  public final Context context;

  /**
   * Mode comes last here, after the context, as in most sibling adapters.
   */
  public ContextBindingFunction(Context context, int mode) {
    this.mode = mode;
    this.context = context;
  }

  @Override
  public final Object invoke(Object builder) {
    // Modes 2, 7, 8 and the default take a DI.Builder; the rest take a NoArgBindingDI. The stored
    // context goes to every branch.
    switch (mode) {
      case 0:
        return CoreInjectorImpl.B(this.context, (NoArgBindingDI) builder);
      case 1:
        return CoreInjectorImpl.I(this.context, (NoArgBindingDI) builder);
      case 2:
        return DownloadModule.e(this.context, (DI.Builder) builder);
      case 3:
        return DownloadModule.c(this.context, (NoArgBindingDI) builder);
      case 4:
        return DownloadModule.b(this.context, (NoArgBindingDI) builder);
      case 5:
        return DownloadModule.a(this.context, (NoArgBindingDI) builder);
      case 6:
        return DownloadModule.g(this.context, (NoArgBindingDI) builder);
      case 7:
        return FlavorDependentModule.l(this.context, (DI.Builder) builder);
      case 8:
        return PrefetchCoreModule.o(this.context, (DI.Builder) builder);
      case 9:
        return PrefetchModule.f(this.context, (NoArgBindingDI) builder);
      case 10:
        return PrefetchModule.e(this.context, (NoArgBindingDI) builder);
      // For example, mode 11 and mode 99 both land here, and both need a DI.Builder argument.
      default:
        return PrefetchModule.d(this.context, (DI.Builder) builder);
    }
  }
}
