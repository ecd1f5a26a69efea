/*
 * Implements a two-argument Kotlin function that a Kodein binding can call with a BindingDI
 * context and a typed argument object. The mode set at construction decides what it builds: a
 * session controller or a playlist controller. Either way, it builds the controller through the
 * injector's static factories and passes the stored injector along.
 */
package com.sky.core.player.sdk.di;

import com.sky.core.player.sdk.data.PlaylistControllerArgs;
import com.sky.core.player.sdk.data.SessionControllerArgs;

import org.kodein.di.bindings.BindingDI;

import kotlin.jvm.functions.Function2;

/**
 * Adapter class for PlayerController binding lambdas with typed args.
 */
public final class PlayerControllerArgsBinding
        implements Function2 {
  public final int mode;

  public final PlayerControllerInjector injector;

  public PlayerControllerArgsBinding(PlayerControllerInjector injector, int mode) {
    this.mode = mode;
    this.injector = injector;
  }

  @Override
  public final Object invoke(Object context, Object args) {
    BindingDI context0 = ((BindingDI) context);
    // Mode 0 expects SessionControllerArgs. Every other mode value falls to the playlist branch,
    // so any args there must be PlaylistControllerArgs or null, or the cast throws
    // ClassCastException.
    switch (mode) {
      case 0:
        SessionControllerArgs args0 = ((SessionControllerArgs) args);
        return PlayerControllerInjector.createSessionController(this.injector, context0, args0);
      default:
        PlaylistControllerArgs args1 = ((PlaylistControllerArgs) args);
        return PlayerControllerInjector.createPlaylistController(this.injector, context0, args1);
    }
  }
}
