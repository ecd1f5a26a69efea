/*
 * Captures a view object and a float scale for a later no-argument call. Modes 0 and 1 treat the
 * object as a VideoInfoView and call one of its static helpers. Any other mode treats it as a
 * WebInterface.
 */
package com.sky.core.player.sdk.debug.view;

import com.fenrario.dortano.web.WebInterface;

import kotlin.jvm.functions.Function0;

/**
 * Adapter class for unary view operations.
 */
public final class VideoInfoViewSupplier implements Function0 {
  public final int mode;

  /**
   * Declared as Object so that one class serves both view types. The mode must match its real
   * type, or the cast throws ClassCastException.
   */
  public final Object view;

  public final float scale;

  public VideoInfoViewSupplier(Object view, float scale, int mode) {
    this.mode = mode;
    this.view = view;
    this.scale = scale;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return VideoInfoView.e((VideoInfoView) this.view, this.scale);
      case 1:
        return VideoInfoView.c((VideoInfoView) this.view, this.scale);
      default:
        return WebInterface.i((WebInterface) this.view, this.scale);
    }
  }
}
