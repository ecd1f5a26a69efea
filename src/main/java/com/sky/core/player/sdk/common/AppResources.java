/*
 * Exposes one boolean resource identifier in a non-instantiable nested holder.
 */
package com.sky.core.player.sdk.common;

public final class AppResources {
  private AppResources() {
  }

  public static final class bool {
    public static int is_tablet = 2131034120;

    private bool() {
    }
  }
}
