/*
 * Provides a two-argument function whose meaning depends on mode. In mode 0 the source is a
 * CoreInjectorImpl, and the arguments are a BindingDI and DeviceContextArgs. Otherwise the source
 * is a BindingDI, and the arguments are a PlayoutResponse and Capabilities, which go to
 * PrefetchCoreModule.
 */
package com.sky.core.player.sdk.di;

import com.sky.core.player.sdk.common.ovp.PlayoutResponse;
import com.sky.core.player.sdk.data.DeviceContextArgs;
import com.sky.core.player.sdk.util.Capabilities;

import org.kodein.di.bindings.BindingDI;

import kotlin.jvm.functions.Function2;

/**
 * Adapter class for binding functions with deviceContext arguments.
 */
public final class DeviceContextBinding
    implements Function2 {
  public final int mode;

  public final Object source;

  public DeviceContextBinding(Object source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object invoke(Object di, Object deviceContext) {
    switch (mode) {
      case 0:
        BindingDI di0 = ((BindingDI) di);
        DeviceContextArgs deviceContext0 = ((DeviceContextArgs) deviceContext);
        return CoreInjectorImpl.Q((CoreInjectorImpl) this.source, di0, deviceContext0);
      // In this branch the parameter names do not describe their contents: di holds the response
      // and deviceContext holds the capabilities.
      default:
        PlayoutResponse response = ((PlayoutResponse) di);
        Capabilities capabilities = ((Capabilities) deviceContext);
        return PrefetchCoreModule.b((BindingDI) this.source, response, capabilities);
    }
  }
}
