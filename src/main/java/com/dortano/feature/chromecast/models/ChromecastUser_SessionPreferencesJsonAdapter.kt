/*
 * Reads and writes a session's two language-list preferences, audio and subtitles, using one
 * List<String> adapter from Moshi for both. fromJson requires each list to be non-null when its
 * key appears and clears one mask bit per key. If either key is missing, the cached
 * default-arguments constructor supplies that list's declared default. toJson writes both lists in
 * the same order.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.models.ChromecastUser.SessionPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION_ERROR")
public class ChromecastUser_SessionPreferencesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SessionPreferences>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("preferredAudioLanguages", "preferredSubtitlesLanguages")

  /**
   * Although declared non-null, Moshi's collection adapter still returns null for a JSON null. The
   * checks in fromJson turn that into an error.
   */
  private val languagesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "preferredAudioLanguages")

  @Volatile
  private var constructorRef: Constructor<SessionPreferences>? = null

  /**
   * Capacity 55 is 36 for GeneratedJsonAdapter(ChromecastUser) plus 19 for .SessionPreferences.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ChromecastUser").append(".SessionPreferences")
          .append(')')
    }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
      "DEPRECATION_ERROR")
  public override fun fromJson(reader: JsonReader): SessionPreferences {
    var mask0 = -1
    var preferredAudioLanguages: List<String>? = null
    var preferredSubtitlesLanguages: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          preferredAudioLanguages = languagesAdapter.fromJson(reader)
          if (preferredAudioLanguages == null) {
            throw MoshiUtil.unexpectedNull("preferredAudioLanguages", "preferredAudioLanguages", reader)
          }
          // This clears bit 0, which tracks audio; bit 1, cleared below, tracks subtitles.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          preferredSubtitlesLanguages = languagesAdapter.fromJson(reader)
          if (preferredSubtitlesLanguages == null) {
            throw MoshiUtil.unexpectedNull("preferredSubtitlesLanguages", "preferredSubtitlesLanguages",
                reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared, meaning both lists were read, so the !! below cannot
    // fail.
    if (mask0 == 0xfffffffc.toInt()) {
      return SessionPreferences(
        preferredAudioLanguages = preferredAudioLanguages!!,
        preferredSubtitlesLanguages = preferredSubtitlesLanguages!!,
      )
    } else {
      // For example, JSON holding only preferredAudioLanguages leaves mask0 = 0xfffffffe. Bit 1 is
      // still set, so preferredSubtitlesLanguages takes its declared default and the null passed
      // for it is ignored. An empty object leaves -1, and both lists take their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SessionPreferences> = this.constructorRef ?:
          SessionPreferences::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          preferredAudioLanguages,
          preferredSubtitlesLanguages,
          mask0,
          null,
      )
    }
  }

  /**
   * Both lists come from non-null model properties and go through the same shared adapter used for
   * reading.
   */
  @Suppress("DEPRECATION_ERROR")
  public override fun toJson(writer: JsonWriter, value: SessionPreferences?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preferredAudioLanguages")
    languagesAdapter.toJson(writer, value.preferredAudioLanguages)
    writer.name("preferredSubtitlesLanguages")
    languagesAdapter.toJson(writer, value.preferredSubtitlesLanguages)
    writer.endObject()
  }
}
