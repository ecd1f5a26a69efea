/*
 * Converts AuthJourneyWidgetDto to and from a JSON object with "portrait" and "landscape" keys,
 * and one Values adapter handles both keys. fromJson records in a bitmask which keys arrived. If
 * both arrived it calls the plain constructor; otherwise it calls, by reflection, the Kotlin
 * defaults constructor, which takes that mask. toJson always writes both keys in that order.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthJourneyWidgetDtoJsonAdapter (
  moshi: Moshi
) : JsonAdapter<AuthJourneyWidgetDto>() {
  /**
   * Holds the defaults constructor after the first read that misses a key, so the reflective
   * lookup is not repeated; volatile makes a stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<AuthJourneyWidgetDto>? = null

  /**
   * The position in this list is the index that selectName returns, so "portrait" must stay 0 and
   * "landscape" 1 to match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("portrait",
      "landscape")

  private val valuesAdapter: JsonAdapter<AuthJourneyWidgetDto.Values> =
      moshi.adapter(AuthJourneyWidgetDto.Values::class.java, emptySet(), "portrait")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AuthJourneyWidgetDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): AuthJourneyWidgetDto {
      var portrait: AuthJourneyWidgetDto.Values? = null
      var landscape: AuthJourneyWidgetDto.Values? = null
      // All bits start set; reading portrait clears bit 0 and reading landscape clears bit 1, and
      // any bit still set tells the defaults constructor to use that parameter's default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // An explicit JSON null throws instead of leaving the field unset, and a
                  // repeated key overwrites the earlier value.
                  portrait = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portrait",
                      "portrait", reader)
                  mask0 = mask0 and 1.inv()
              }
              1 -> {
                  landscape = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("landscape",
                      "landscape", reader)
                  mask0 = mask0 and 2.inv()
              }
              -1 -> {
                  // A key not in options is consumed along with its value, so unknown fields are
                  // ignored.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, so this matches only when both keys were read;
      // with "portrait" alone mask0 is 0xFFFFFFFE, and the reflective branch runs with landscape
      // null.
      if (mask0 == 0xFFFFFFFC.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return AuthJourneyWidgetDto(
              portrait as AuthJourneyWidgetDto.Values,
              landscape as AuthJourneyWidgetDto.Values
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          val localConstructor: Constructor<AuthJourneyWidgetDto> = this.constructorRef ?:
              AuthJourneyWidgetDto::class.java.getDeclaredConstructor(
              AuthJourneyWidgetDto.Values::class.java, AuthJourneyWidgetDto.Values::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
          return localConstructor.newInstance(
              portrait,
              landscape,
              mask0,
              null
          )
      }
  }

  public override fun toJson(writer: JsonWriter, value_: AuthJourneyWidgetDto?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("portrait")
      valuesAdapter.toJson(writer, value_.portrait)
      writer.name("landscape")
      valuesAdapter.toJson(writer, value_.landscape)
      writer.endObject()
  }
}
