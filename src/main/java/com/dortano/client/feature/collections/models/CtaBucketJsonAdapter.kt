/*
 * Converts CtaBucket to and from JSON with Moshi. fromJson fills three local variables by key,
 * skips unknown keys and then builds the object. Only behaviour must be present and non-null.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class CtaBucketJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CtaBucket>() {
  private val options: JsonReader.Options = JsonReader.Options.of("labelKey", "renderHint",
      "behaviour")

  /**
   * The adapter is typed String? and used only for labelKey, so a null or missing labelKey stays
   * null without error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "labelKey")

  private val renderHintAdapter: JsonAdapter<RenderHint?> =
      moshi.adapter(RenderHint::class.java, emptySet(), "renderHint")

  private val behaviourAdapter: JsonAdapter<CallToActionBehaviour> =
      moshi.adapter(CallToActionBehaviour::class.java, emptySet(), "behaviour")

  public override fun fromJson(reader: JsonReader): CtaBucket {
    var labelKey: String? = null
    var renderHint: RenderHint? = null
    var behaviour: CallToActionBehaviour? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> labelKey = stringAdapter.fromJson(reader)
        1 -> renderHint = renderHintAdapter.fromJson(reader)
        // A null behaviour throws unexpectedNull here. A missing one throws missingProperty when
        // the object is built after endObject.
        2 -> behaviour = behaviourAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("behaviour",
            "behaviour", reader)
        -1 -> {
          // Unmatched keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CtaBucket(
        labelKey = labelKey,
        renderHint = renderHint,
        behaviour = behaviour ?: throw MoshiUtil.missingProperty("behaviour", "behaviour", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CtaBucket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("labelKey")
    stringAdapter.toJson(writer, value_.labelKey)
    writer.name("renderHint")
    renderHintAdapter.toJson(writer, value_.renderHint)
    writer.name("behaviour")
    behaviourAdapter.toJson(writer, value_.behaviour)
    writer.endObject()
  }

  /**
   * 31 is the result's length: 21 for the prefix, 9 for CtaBucket and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CtaBucket").append(')') }
}
