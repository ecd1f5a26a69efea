/*
 * Converts Experiment to and from a JSON object with two required string fields, "name" and
 * "target", which share one String adapter. Unknown keys are skipped. A JSON null for either field
 * throws during the read, and an absent field throws after the object closes. toJson writes name
 * and then target.
 */
package com.dortano.feature.abtesting.entity

import com.dortano.feature.abtesting.entity.AbExperienceEntity.Experiment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
internal class AbExperienceEntity_ExperimentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Experiment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): Experiment {
    var name: String? = null
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Option index 0 is "name" and 1 is "target", following the order passed to Options.of.
        0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name",
            reader)
        1 -> target = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("target", "target",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are missing, only the missing name is reported, because it is checked first.
    return Experiment(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        target = target ?: throw MoshiUtil.missingProperty("target", "target", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Experiment?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("target")
    stringAdapter.toJson(writer, `value`.target)
    writer.endObject()
  }

  /**
   * 51 = 21 for the prefix + 29 for "AbExperienceEntity.Experiment" + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AbExperienceEntity.Experiment").append(')')
    }
}
