/*
 * Converts CallToActionBehaviour to and from a JSON object by hand, without reflection. The
 * constructor asks Moshi once for a String adapter and a List<String> adapter. fromJson collects
 * each matched key into a local and builds the object only after the closing brace. toJson writes
 * the seven keys back in a fixed order. The options list and the when branches must keep the same
 * order, because selectName answers with an index.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class CallToActionBehaviourJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CallToActionBehaviour>() {
  /**
   * The position in this list is what selectName returns, so inserting a key here shifts every
   * branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "type", "pvid", "slug",
      "providerSeriesId", "requiredAccountSegments", "requiredContentSegments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "requiredAccountSegments")

  public override fun fromJson(reader: JsonReader): CallToActionBehaviour {
    var action: String? = null
    var type: String? = null
    var pvid: String? = null
    var slug: String? = null
    var providerSeriesId: String? = null
    var requiredAccountSegments: List<String>? = null
    var requiredContentSegments: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for action comes back as null and is turned into an error naming the
        // property; an absent key is caught later, at construction.
        0 -> action = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action", "action",
            reader)

        1 -> type = nullableStringAdapter.fromJson(reader)

        2 -> pvid = nullableStringAdapter.fromJson(reader)

        3 -> slug = nullableStringAdapter.fromJson(reader)

        4 -> providerSeriesId = nullableStringAdapter.fromJson(reader)

        5 -> requiredAccountSegments = listOfStringAdapter.fromJson(reader)

        6 -> requiredContentSegments = listOfStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Locals start null, so a repeated key keeps its last value and a missing optional key stays
    // null; a missing action throws here, e.g. {"type":"x"} fails after the whole object is read.
    return CallToActionBehaviour(
        action = action ?: throw MoshiUtil.missingProperty("action", "action", reader),
        type = type,
        pvid = pvid,
        slug = slug,
        providerSeriesId = providerSeriesId,
        requiredAccountSegments = requiredAccountSegments,
        requiredContentSegments = requiredContentSegments
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: CallToActionBehaviour?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    // Null properties are still handed to the writer; whether they appear as null or are dropped
    // depends on its serializeNulls setting.
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("pvid")
    nullableStringAdapter.toJson(writer, value.pvid)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("providerSeriesId")
    nullableStringAdapter.toJson(writer, value.providerSeriesId)
    writer.name("requiredAccountSegments")
    listOfStringAdapter.toJson(writer, value.requiredAccountSegments)
    writer.name("requiredContentSegments")
    listOfStringAdapter.toJson(writer, value.requiredContentSegments)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 for the prefix, 21 for the class name, 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CallToActionBehaviour").append(')')
  }
}
