/*
 * Turns a bare int into a one-argument Kotlin function that hands its argument to one of thirty
 * static binding functions, two in CdnServiceModule and the rest in CoreInjectorImpl. The
 * constructor only records mode. invoke reads mode, casts the argument to the type that branch
 * expects and returns whatever the chosen function returns, reading or writing no other state. A
 * caller must therefore build the instance with a mode whose argument kind matches what it later
 * passes.
 */
package com.sky.core.player.sdk.di;

import org.kodein.di.DI;
import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class for module binding lambdas.
 */
public final class ModuleBindingFunction implements Function1 {
  /**
   * The instance holds no state; the mode value alone picks the binding function. Changing which
   * branch a number selects changes every instance created with that number.
   */
  public final int mode;

  /**
   * No range check is made here, so an out-of-range value is accepted at construction and only
   * shows its effect when invoke runs.
   */
  public ModuleBindingFunction(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object builder) {
    // Modes 0 and 22 to 26 expect a DI.Builder; all others expect a NoArgBindingDI. The wrong kind
    // throws ClassCastException. Mode 29 and any unlisted value run s.
    switch (mode) {
      // Only modes 0 and 1 go to CdnServiceModule. From mode 2 on, every branch calls
      // CoreInjectorImpl.
      case 0:
        return CdnServiceModule.a((DI.Builder) builder);
      case 1:
        return CdnServiceModule.c((NoArgBindingDI) builder);
      case 2:
        return CoreInjectorImpl.k((NoArgBindingDI) builder);
      case 3:
        return CoreInjectorImpl.c0((NoArgBindingDI) builder);
      case 4:
        return CoreInjectorImpl.a0((NoArgBindingDI) builder);
      case 5:
        return CoreInjectorImpl.E((NoArgBindingDI) builder);
      case 6:
        return CoreInjectorImpl.L((NoArgBindingDI) builder);
      case 7:
        return CoreInjectorImpl.r((NoArgBindingDI) builder);
      case 8:
        return CoreInjectorImpl.x((NoArgBindingDI) builder);
      case 9:
        return CoreInjectorImpl.T((NoArgBindingDI) builder);
      case 10:
        return CoreInjectorImpl.G((NoArgBindingDI) builder);
      case 11:
        return CoreInjectorImpl.e0((NoArgBindingDI) builder);
      case 12:
        return CoreInjectorImpl.a((NoArgBindingDI) builder);
      case 13:
        return CoreInjectorImpl.e((NoArgBindingDI) builder);
      case 14:
        return CoreInjectorImpl.X((NoArgBindingDI) builder);
      case 15:
        return CoreInjectorImpl.y((NoArgBindingDI) builder);
      case 16:
        return CoreInjectorImpl.b0((NoArgBindingDI) builder);
      case 17:
        return CoreInjectorImpl.p((NoArgBindingDI) builder);
      case 18:
        return CoreInjectorImpl.h((NoArgBindingDI) builder);
      case 19:
        return CoreInjectorImpl.N((NoArgBindingDI) builder);
      case 20:
        return CoreInjectorImpl.q((NoArgBindingDI) builder);
      case 21:
        return CoreInjectorImpl.R((NoArgBindingDI) builder);
      // For example, mode 22 given a NoArgBindingDI fails at this cast before H runs, because the
      // cast is evaluated as the call's argument.
      case 22:
        return CoreInjectorImpl.H((DI.Builder) builder);
      case 23:
        return CoreInjectorImpl.O((DI.Builder) builder);
      case 24:
        return CoreInjectorImpl.z((DI.Builder) builder);
      case 25:
        return CoreInjectorImpl.J((DI.Builder) builder);
      case 26:
        return CoreInjectorImpl.d0((DI.Builder) builder);
      // Modes 27 and 28 go back to NoArgBindingDI after the DI.Builder run of 22 to 26, so the
      // argument kind does not follow a simple rising range of modes.
      case 27:
        return CoreInjectorImpl.l((NoArgBindingDI) builder);
      case 28:
        return CoreInjectorImpl.i((NoArgBindingDI) builder);
      default:
        return CoreInjectorImpl.s((NoArgBindingDI) builder);
    }
  }
}
