/*
 * Maps an int selector to one of thirty static provider functions in CoreInjectorImpl,
 * DownloadModule, DrmModule, FlavorDependentModule, PlayerControllerInjector and
 * PlayerEngineModule, and exposes that choice as a one-argument Kotlin function. The mode field is
 * the only state. invoke casts the argument to the kind the branch needs, calls the function and
 * returns its result unchanged; mode 4 is the exception, since it also casts the result.
 */
package com.sky.core.player.sdk.di;

import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker;

import org.kodein.di.DI;
import org.kodein.di.bindings.NoArgBindingDI;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class for provider binding lambdas.
 */
public final class ModuleProviderFunction implements Function1 {
  /**
   * Modes group by owner: 0 to 5 go to CoreInjectorImpl, 6 to 8 to DownloadModule, 9 to 17 to
   * DrmModule and 18 to 25 to FlavorDependentModule. Mode 26 goes to PlayerControllerInjector, and
   * 27 onward go to PlayerEngineModule.
   */
  public final int mode;

  public ModuleProviderFunction(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object context) {
    // The argument type depends on mode: mode 1 takes P6.h, modes 9 and 27 take a DI.Builder, and
    // all others take a NoArgBindingDI. Mode 29 and any unlisted value run PlayerEngineModule.f.
    switch (mode) {
      case 0:
        return CoreInjectorImpl.P((NoArgBindingDI) context);
      // Mode 1 is the only branch whose argument is neither DI type, so passing a NoArgBindingDI
      // here throws ClassCastException.
      case 1:
        return CoreInjectorImpl.v((P6.h) context);
      case 2:
        return CoreInjectorImpl.Y((NoArgBindingDI) context);
      case 3:
        return CoreInjectorImpl.U((NoArgBindingDI) context);
      case 4:
        // The result is cast before it is returned. A null result passes the cast; an object of
        // another type throws ClassCastException.
        return (DeviceCapabilityOverrideChecker) CoreInjectorImpl.u((NoArgBindingDI) context);
      case 5:
        return CoreInjectorImpl.j((NoArgBindingDI) context);
      case 6:
        return DownloadModule.d((NoArgBindingDI) context);
      case 7:
        return DownloadModule.i((NoArgBindingDI) context);
      case 8:
        return DownloadModule.f((NoArgBindingDI) context);
      // For example, mode 9 with a DI.Builder reaches DrmModule.d, while modes 10 to 17 in the
      // same module need a NoArgBindingDI instead.
      case 9:
        return DrmModule.d((DI.Builder) context);
      case 10:
        return DrmModule.m((NoArgBindingDI) context);
      case 11:
        return DrmModule.a((NoArgBindingDI) context);
      case 12:
        return DrmModule.f((NoArgBindingDI) context);
      case 13:
        return DrmModule.c((NoArgBindingDI) context);
      case 14:
        return DrmModule.p((NoArgBindingDI) context);
      case 15:
        return DrmModule.h((NoArgBindingDI) context);
      case 16:
        return DrmModule.g((NoArgBindingDI) context);
      case 17:
        return DrmModule.n((NoArgBindingDI) context);
      case 18:
        return FlavorDependentModule.d((NoArgBindingDI) context);
      case 19:
        return FlavorDependentModule.a((NoArgBindingDI) context);
      case 20:
        return FlavorDependentModule.m((NoArgBindingDI) context);
      case 21:
        return FlavorDependentModule.o((NoArgBindingDI) context);
      case 22:
        return FlavorDependentModule.i((NoArgBindingDI) context);
      case 23:
        return FlavorDependentModule.j((NoArgBindingDI) context);
      case 24:
        return FlavorDependentModule.e((NoArgBindingDI) context);
      case 25:
        return FlavorDependentModule.k((NoArgBindingDI) context);
      case 26:
        return PlayerControllerInjector.h((NoArgBindingDI) context);
      case 27:
        return PlayerEngineModule.d((DI.Builder) context);
      case 28:
        return PlayerEngineModule.a((NoArgBindingDI) context);
      // This branch also catches negative modes. An unexpected selector therefore runs f without
      // error as long as the argument is a NoArgBindingDI.
      default:
        return PlayerEngineModule.f((NoArgBindingDI) context);
    }
  }
}
