/*
 * Converts AuthJourneyWidgetDto.Values to and from a JSON object of four string fields, and one
 * String adapter serves all of them. fromJson matches each key to an index and clears one mask bit
 * per field it reads. If all four were read it calls the constructor directly; otherwise it passes
 * the mask to the Kotlin defaults constructor found by reflection. toJson always writes the four
 * keys in the same order as options.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthJourneyWidgetDto_ValuesJsonAdapter (
  moshi: Moshi
) : JsonAdapter<AuthJourneyWidgetDto.Values>() {
  /**
   * Cached after the first reflective lookup, so later reads that miss a key skip
   * getDeclaredConstructor; volatile makes a stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<AuthJourneyWidgetDto.Values>? = null

  /**
   * selectName returns the position of a key in this list, and branches 0 to 3 in fromJson rely on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("immersiveVideoUrl",
      "immersiveFallbackImageUrl", "authJourneyBackgroundImagePhone",
      "authJourneyBackgroundImageTablet")

  /**
   * All four fields share this single adapter, although it is requested under the first field's
   * name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "immersiveVideoUrl")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AuthJourneyWidgetDto.Values").append(')')
  }

  public override fun fromJson(reader: JsonReader): AuthJourneyWidgetDto.Values {
      var immersiveVideoUrl: String? = null
      var immersiveFallbackImageUrl: String? = null
      var authJourneyBackgroundImagePhone: String? = null
      var authJourneyBackgroundImageTablet: String? = null
      // Bits 0 to 3 follow the option order (immersiveVideoUrl, immersiveFallbackImageUrl,
      // authJourneyBackgroundImagePhone, authJourneyBackgroundImageTablet) and are cleared as each
      // field is read.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // A JSON null for any of the four fields throws through Util.unexpectedNull, and
                  // a duplicate key just replaces the earlier value.
                  immersiveVideoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "immersiveVideoUrl", "immersiveVideoUrl", reader)
                  mask0 = mask0 and 1.inv()
              }
              1 -> {
                  immersiveFallbackImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "immersiveFallbackImageUrl", "immersiveFallbackImageUrl", reader)
                  mask0 = mask0 and 2.inv()
              }
              2 -> {
                  authJourneyBackgroundImagePhone = stringAdapter.fromJson(reader) ?:
                      throw Util.unexpectedNull("authJourneyBackgroundImagePhone",
                      "authJourneyBackgroundImagePhone", reader)
                  mask0 = mask0 and 4.inv()
              }
              3 -> {
                  authJourneyBackgroundImageTablet = stringAdapter.fromJson(reader) ?:
                      throw Util.unexpectedNull("authJourneyBackgroundImageTablet",
                      "authJourneyBackgroundImageTablet", reader)
                  mask0 = mask0 and 8.inv()
              }
              -1 -> {
                  // Unrecognised keys and their values are skipped without an error.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xFFFFFFF0 means the low four bits were all cleared, so every field arrived. If only the
      // tablet image is missing, mask0 is 0xFFFFFFF7, and the reflective path receives that field
      // as null with bit 3 still set.
      if (mask0 == 0xFFFFFFF0.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return AuthJourneyWidgetDto.Values(
              immersiveVideoUrl as String,
              immersiveFallbackImageUrl as String,
              authJourneyBackgroundImagePhone as String,
              authJourneyBackgroundImageTablet as String
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          val localConstructor: Constructor<AuthJourneyWidgetDto.Values> = this.constructorRef ?:
              AuthJourneyWidgetDto.Values::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
          // The arguments follow the defaults constructor's layout: the four values, then the
          // mask, then null for the marker parameter.
          return localConstructor.newInstance(
              immersiveVideoUrl,
              immersiveFallbackImageUrl,
              authJourneyBackgroundImagePhone,
              authJourneyBackgroundImageTablet,
              mask0,
              null
          )
      }
  }

  public override fun toJson(writer: JsonWriter, value_: AuthJourneyWidgetDto.Values?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("immersiveVideoUrl")
      stringAdapter.toJson(writer, value_.immersiveVideoUrl)
      writer.name("immersiveFallbackImageUrl")
      stringAdapter.toJson(writer, value_.immersiveFallbackImageUrl)
      writer.name("authJourneyBackgroundImagePhone")
      stringAdapter.toJson(writer, value_.authJourneyBackgroundImagePhone)
      writer.name("authJourneyBackgroundImageTablet")
      stringAdapter.toJson(writer, value_.authJourneyBackgroundImageTablet)
      writer.endObject()
  }
}
