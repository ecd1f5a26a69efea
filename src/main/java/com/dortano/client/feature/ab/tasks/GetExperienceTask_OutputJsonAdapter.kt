/*
 * Converts the getExperience output between JSON objects and GetExperienceTask.Output for Moshi.
 * The constructor resolves one delegate adapter per value type. fromJson reads the object's keys
 * into local variables and builds the Output only after the closing brace. toJson writes the four
 * fields back in a fixed order. abProfileId and features must be present and non-null, while
 * variant and experiment accept null or absence.
 */
package com.dortano.client.feature.ab.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class GetExperienceTask_OutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetExperienceTask.Output>() {
  /**
   * The order of these keys fixes the indices that selectName returns below, from 0 for
   * abProfileId to 3 for features, so any reordering must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("abProfileId", "variant",
      "experiment", "features")

  private val abProfileIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "abProfileId")

  /**
   * One adapter serves both variant and experiment, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "variant")

  private val featuresAdapter: JsonAdapter<List<GetExperienceTask.Output.Feature>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetExperienceTask.Output.Feature::class.java), emptySet(), "features")

  override fun toString(): String = "GeneratedJsonAdapter(" + "GetExperienceTask.Output" + ")"

  override fun fromJson(reader: JsonReader): GetExperienceTask.Output {
    var abProfileId: String? = null
    var variant: String? = null
    var experiment: String? = null
    var features: List<GetExperienceTask.Output.Feature>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key simply overwrites the earlier local, so the last occurrence in the object
      // wins.
      when (reader.selectName(options)) {
        0 -> abProfileId = abProfileIdAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("abProfileId", "abProfileId", reader)
        1 -> variant = nullableStringAdapter.fromJson(reader)
        2 -> experiment = nullableStringAdapter.fromJson(reader)
        3 -> features = featuresAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("features", "features", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, after the whole object has been read. For example,
    // {"abProfileId":"p"} fails on the missing features, while an absent variant or experiment
    // just stays null.
    return GetExperienceTask.Output(
        abProfileId = abProfileId ?: throw MoshiUtil.missingProperty("abProfileId", "abProfileId",
            reader),
        variant = variant,
        experiment = experiment,
        features = features ?: throw MoshiUtil.missingProperty("features", "features", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetExperienceTask.Output?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abProfileId")
    abProfileIdAdapter.toJson(writer, value_.abProfileId)
    writer.name("variant")
    nullableStringAdapter.toJson(writer, value_.variant)
    writer.name("experiment")
    nullableStringAdapter.toJson(writer, value_.experiment)
    writer.name("features")
    featuresAdapter.toJson(writer, value_.features)
    writer.endObject()
  }
}
