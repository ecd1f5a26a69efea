/*
 * Converts EnrichedErrorsDto to and from JSON; its only field is a two-level map ending in lists
 * of EnrichedError. One adapter, built from parameterized types, handles the whole nested
 * structure. fromJson uses the direct constructor when "errors" was read. When it was not,
 * fromJson uses the reflective defaults constructor, which applies the declared empty-map default.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EnrichedErrorsDtoJsonAdapter (
  moshi: Moshi
) : JsonAdapter<EnrichedErrorsDto>() {
  @Volatile
  private var constructorRef: Constructor<EnrichedErrorsDto>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * Nesting newParameterizedType describes Map<String, Map<String, List<EnrichedError>>> at
   * runtime, so Moshi can resolve adapters down to EnrichedError itself.
   */
  private val errorsAdapter: JsonAdapter<Map<String, Map<String,
      List<EnrichedErrorsDto.EnrichedError>>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java,
      EnrichedErrorsDto.EnrichedError::class.java))), emptySet(), "errors")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EnrichedErrorsDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): EnrichedErrorsDto {
      var errors: Map<String, Map<String, List<EnrichedErrorsDto.EnrichedError>>>? = null
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  errors = errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
                      "errors", reader)
                  // With a single field the mask is assigned outright rather than and-ed, which
                  // gives the same 0xFFFFFFFE; a repeated key only overwrites errors.
                  mask0 = 0xFFFFFFFE.toInt()
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // For input such as {"other":1}, "errors" is never read, so mask0 stays -1 and the
      // constructor below receives errors as null with bit 0 set, giving emptyMap().
      if (mask0 == 0xFFFFFFFE.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return EnrichedErrorsDto(
              errors as Map<String, Map<String, List<EnrichedErrorsDto.EnrichedError>>>
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          val localConstructor: Constructor<EnrichedErrorsDto> = this.constructorRef ?:
              EnrichedErrorsDto::class.java.getDeclaredConstructor(kotlin.collections.Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
          return localConstructor.newInstance(
              errors,
              mask0,
              null
          )
      }
  }

  public override fun toJson(writer: JsonWriter, value_: EnrichedErrorsDto?) {
      // A null value is rejected; any non-null DTO is written as an object with exactly one
      // "errors" key.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("errors")
      errorsAdapter.toJson(writer, value_.errors)
      writer.endObject()
  }
}
