/*
 * Reads and writes CtaSet with Moshi, pulling three keys into local variables and skipping any
 * others. code is the only required key. The two flags may be absent or null, and toJson writes
 * all three keys in a fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class CtaSetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CtaSet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("selected", "code",
      "parentBehaviour")

  /**
   * Boxed Boolean lets null through, and one instance serves both selected and parentBehaviour.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  public override fun fromJson(reader: JsonReader): CtaSet {
    var selected: Boolean? = null
    var code: String? = null
    var parentBehaviour: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selected = nullableBooleanAdapter.fromJson(reader)
        // An explicit null code fails immediately. An absent code fails later through
        // missingProperty when CtaSet is built.
        1 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
        2 -> parentBehaviour = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CtaSet(
        selected = selected,
        code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
        parentBehaviour = parentBehaviour
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CtaSet?) {
    // Writing a null CtaSet needs this adapter wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selected")
    nullableBooleanAdapter.toJson(writer, value_.selected)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("parentBehaviour")
    nullableBooleanAdapter.toJson(writer, value_.parentBehaviour)
    writer.endObject()
  }

  /**
   * 28 is the result's length: 21 for the prefix, 6 for CtaSet and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("CtaSet").append(')') }
}
