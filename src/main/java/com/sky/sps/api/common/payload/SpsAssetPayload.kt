/*
 * Gson target for an asset's endpoints, format and stream variants, generic over format and
 * endpoint types; each field stays null when its JSON key is absent.
 */
package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName

class SpsAssetPayload<F : SpsBaseFormatPayload, E : SpsBaseEndpointPayload> {
  @SerializedName("endpoints")
  var endPoints: List<E>? = null
  @SerializedName("format")
  var format: F? = null
  @SerializedName("streamVariants")
  var streamVariants: List<StreamVariable>? = null
}
