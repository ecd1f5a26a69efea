/*
 * Reads and writes AudioAndSubtitleLanguages.SubtitleLanguage as a JSON object with Moshi. It
 * follows the same steps as the audio-language adapter; only the flag key differs,
 * defaultSubtitleLanguage. Field values pass through String, Int and Boolean adapters obtained
 * once from the supplied Moshi. Unknown keys are ignored, and the four known ones are required and
 * non-null.
 */
package com.dortano.client.features.audiosubtitles.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AudioAndSubtitleLanguages_SubtitleLanguageJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioAndSubtitleLanguages.SubtitleLanguage>() {
  /**
   * Each key's position here is the number selectName returns, which the when in fromJson matches;
   * unlisted keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "rank",
      "defaultSubtitleLanguage")

  /**
   * Serves both code and name, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rank")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "default")

  override fun toString(): String = "GeneratedJsonAdapter(${"AudioAndSubtitleLanguages.SubtitleLanguage"})"

  override fun fromJson(reader: JsonReader): AudioAndSubtitleLanguages.SubtitleLanguage {
    var code: String? = null
    var name: String? = null
    var rank: Int? = null
    var defaultSubtitleLanguage: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"code":"de","name":"Deutsch","rank":3,"defaultSubtitleLanguage":false}, the branches
      // run 0, 1, 2 and 3, and the result has rank 3 and default false.
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code",
            "code", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name",
              "name", reader)
        }
        2 -> {
          rank = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rank", "rank",
              reader)
        }
        3 -> {
          // A JSON null here throws unexpectedNull naming both default and
          // defaultSubtitleLanguage.
          defaultSubtitleLanguage = booleanAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("default", "defaultSubtitleLanguage", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Locals still null mean the key never appeared, so missingProperty is thrown.
    return AudioAndSubtitleLanguages.SubtitleLanguage(
        code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        rank = rank ?: throw MoshiUtil.missingProperty("rank", "rank", reader),
        default = defaultSubtitleLanguage ?: throw
            MoshiUtil.missingProperty("default", "defaultSubtitleLanguage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudioAndSubtitleLanguages.SubtitleLanguage?) {
    // Null cannot become a JSON object here; callers needing JSON null must use the nullSafe
    // wrapper the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("defaultSubtitleLanguage")
    booleanAdapter.toJson(writer, value_.default)
    writer.endObject()
  }
}
