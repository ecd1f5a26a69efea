package com.sky.sps.api.common

/**
 * Pin mode that sends no pin.
 */
object NoPin : SpsPinMode()
