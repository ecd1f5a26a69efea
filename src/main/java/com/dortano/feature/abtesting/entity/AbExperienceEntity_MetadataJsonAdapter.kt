/*
 * Converts Metadata to and from a JSON object with a required "abProfileId" string and two
 * required long fields, "timestampMs" and "experimentTimestampMs". One long adapter reads and
 * writes both timestamps. fromJson rejects a JSON null for any field as soon as it is read, and a
 * missing field after the object ends. toJson writes the three keys in the same order as the
 * options.
 */
package com.dortano.feature.abtesting.entity

import com.dortano.feature.abtesting.entity.AbExperienceEntity.Metadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
internal class AbExperienceEntity_MetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Metadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("abProfileId", "timestampMs",
      "experimentTimestampMs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "abProfileId")

  /**
   * Shared by both timestamp fields; the "timestampMs" tag only names its first use.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timestampMs")

  public override fun fromJson(reader: JsonReader): Metadata {
    var abProfileId: String? = null
    // Boxed Long, so null can mean the key has not been seen yet.
    var timestampMs: Long? = null
    var experimentTimestampMs: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> abProfileId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("abProfileId",
            "abProfileId", reader)
        1 -> timestampMs = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("timestampMs",
            "timestampMs", reader)
        // A null timestamp is rejected with this field's own name, even though it shares the long
        // adapter with timestampMs.
        2 -> experimentTimestampMs = longAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("experimentTimestampMs", "experimentTimestampMs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in the order abProfileId, timestampMs, experimentTimestampMs, so
    // only the first absent one is reported.
    return Metadata(
        abProfileId = abProfileId ?: throw MoshiUtil.missingProperty("abProfileId", "abProfileId",
            reader),
        timestampMs = timestampMs ?: throw MoshiUtil.missingProperty("timestampMs", "timestampMs",
            reader),
        experimentTimestampMs = experimentTimestampMs ?: throw
            MoshiUtil.missingProperty("experimentTimestampMs", "experimentTimestampMs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Metadata?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abProfileId")
    stringAdapter.toJson(writer, `value`.abProfileId)
    writer.name("timestampMs")
    longAdapter.toJson(writer, `value`.timestampMs)
    writer.name("experimentTimestampMs")
    longAdapter.toJson(writer, `value`.experimentTimestampMs)
    writer.endObject()
  }

  /**
   * 49 = 21 for the prefix + 27 for "AbExperienceEntity.Metadata" + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AbExperienceEntity.Metadata").append(')')
    }
}
