package com.sky.sps.api.common

/**
 *  Pin mode that uses the given pin.
 *  The pin is masked in [toString].
 *
 *  @param pin the pin to use.
 * */
data class UseProvidedPin(val pin: String) : SpsPinMode() {

  private val maskedPin: String by lazy { "*".repeat(pin.length) }

  /**
   * Only the pin length shows here; "1234" prints as UseProvidedPin(****).
   */
  override fun toString(): String {
    return "UseProvidedPin($maskedPin)"
  }
}
