/*
 * Converts AudioAndSubtitleLanguages.AudioLanguage to and from a JSON object with Moshi. The
 * constructor looks up one String, Int and Boolean adapter from the given Moshi. Both directions
 * hand each field to those adapters. fromJson gathers fields into nullable locals and builds the
 * object only after the whole JSON object is read.
 */
package com.dortano.client.features.audiosubtitles.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AudioAndSubtitleLanguages_AudioLanguageJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioAndSubtitleLanguages.AudioLanguage>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson must keep
   * this order; "rank", for example, yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "rank",
      "defaultAudioLanguage")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rank")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "default")

  override fun toString(): String = "GeneratedJsonAdapter(${"AudioAndSubtitleLanguages.AudioLanguage"})"

  override fun fromJson(reader: JsonReader): AudioAndSubtitleLanguages.AudioLanguage {
    var code: String? = null
    var name: String? = null
    var rank: Int? = null
    var defaultAudioLanguage: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key simply overwrites its local, so the last value wins. An explicit JSON null
      // throws unexpectedNull at once.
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
          // The JSON key defaultAudioLanguage fills the constructor parameter default.
          defaultAudioLanguage = booleanAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("default", "defaultAudioLanguage", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards nested objects or arrays whole, so {"extra":{"a":1}} leaves the
          // reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key reaches here still null and throws missingProperty;
    // {"code":"en","name":"English","rank":1} fails on default.
    return AudioAndSubtitleLanguages.AudioLanguage(
        code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        rank = rank ?: throw MoshiUtil.missingProperty("rank", "rank", reader),
        default = defaultAudioLanguage ?: throw
            MoshiUtil.missingProperty("default", "defaultAudioLanguage", reader)
    )
  }

  /**
   * Writes the same keys fromJson reads, so the output parses back to an equal value.
   */
  override fun toJson(writer: JsonWriter, value_: AudioAndSubtitleLanguages.AudioLanguage?) {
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
    writer.name("defaultAudioLanguage")
    booleanAdapter.toJson(writer, value_.default)
    writer.endObject()
  }
}
