/*
 * Single shared SpsPinMode instance that carries no pin, unlike UseProvidedPin.
 */
package com.sky.sps.api.common

object OverridePin : SpsPinMode()
