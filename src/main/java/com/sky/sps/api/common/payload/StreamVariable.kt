/*
 * A named stream variable with named values keyed by string; Gson maps it through
 * StreamVariableJsonAdapter instead of its default field mapping.
 */
package com.sky.sps.api.common.payload

import com.sky.sps.network.utils.StreamVariableJsonAdapter
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(StreamVariableJsonAdapter::class)
data class StreamVariable(
  val variableName: String,
  val values: Map<String, NamedValue>
) {

  data class NamedValue(val name: String, val value: String, val isDefault: Boolean)
}
