/*
 * Implements AdCueParser by passing each SCTE-35 signal straight to a static CoreInjectorImpl
 * helper; the class keeps no state of its own.
 */
package com.sky.core.player.sdk.di;

import com.sky.core.player.addon.common.scte35Parser.data.AdCue;
import com.sky.core.player.sdk.scte35.ScteSignal;
import com.sky.core.player.sdk.util.AdCueParser;

/**
 * Adapter for parsing ad cue signals.
 */
public final class CoreAdCueParser implements AdCueParser {
  @Override
  public final AdCue parseSignal(ScteSignal signal) {
    return CoreInjectorImpl.o(signal);
  }
}
