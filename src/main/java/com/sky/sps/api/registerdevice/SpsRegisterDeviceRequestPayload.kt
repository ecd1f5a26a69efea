package com.sky.sps.api.registerdevice

/**
 * The device is named by the request headers; the body is empty.
 */
class SpsRegisterDeviceRequestPayload
