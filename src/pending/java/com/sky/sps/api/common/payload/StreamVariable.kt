package com.sky.sps.api.common.payload

import com.sky.sps.network.utils.StreamVariableJsonAdapter
import s6.b_2

/**
 * StreamVariableJsonAdapter handles JSON, so field changes must be mirrored there.
 */
@b_2(StreamVariableJsonAdapter::class)
data class StreamVariable(
  val variableName: String,
  val values: Map<String, NamedValue>
) {

  data class NamedValue(val name: String, val value: String, val isDefault: Boolean)
}
