package com.sky.sps.api.common.payload

import s6.c_2

/**
 * Every field is nullable and starts null, so readers must null-check.
 */
class SpsAssetPayload<F : SpsBaseFormatPayload, E : SpsBaseEndpointPayload> {
  @c_2("endpoints")
  var endPoints: List<E>? = null
  @c_2("format")
  var format: F? = null
  @c_2("streamVariants")
  var streamVariants: List<StreamVariable>? = null
}
