package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ep.c_2
import java.lang.reflect.Constructor

class EnrichedErrorsDtoJsonAdapter (
  moshi: Moshi
) : JsonAdapter<EnrichedErrorsDto>() {
  @Volatile
  private var constructorRef: Constructor<EnrichedErrorsDto>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  /**
   * Mirrors the declared nested type: string keys, then string keys, then lists of EnrichedError.
   */
  private val errorsAdapter: JsonAdapter<Map<String, Map<String,
      List<EnrichedErrorsDto.EnrichedError>>>> =
      moshi.adapter(Types.j(Map::class.java, String::class.java,
      Types.j(Map::class.java, String::class.java, Types.j(List::class.java,
      EnrichedErrorsDto.EnrichedError::class.java))), emptySet(), "errors")

  /**
   * Capacity 39 is the exact output length: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EnrichedErrorsDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): EnrichedErrorsDto {
      var errors: Map<String, Map<String, List<EnrichedErrorsDto.EnrichedError>>>? = null
      var mask0 = -1
      reader.c()
      while (reader.r()) {
          when (reader.X0(options)) {
              0 -> {
                  // An explicit null for "errors" throws; only an absent key gets the empty-map
                  // default.
                  errors = errorsAdapter.fromJson(reader) ?: throw c_2.w("errors",
                      "errors", reader)
                  // With one defaultable field, assigning the final mask equals clearing bit 0.
                  mask0 = 0xFFFFFFFE.toInt()
              }
              -1 -> {
                  reader.b1()
                  reader.c1()
              }
          }
      }
      reader.m()
      // An absent "errors" key leaves mask0 at -1, so the else branch runs and errors takes its
      // emptyMap default.
      if (mask0 == 0xFFFFFFFE.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return EnrichedErrorsDto(
              errors as Map<String, Map<String, List<EnrichedErrorsDto.EnrichedError>>>
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          val localConstructor: Constructor<EnrichedErrorsDto> = this.constructorRef ?:
              EnrichedErrorsDto::class.java.getDeclaredConstructor(kotlin.collections.Map::class.java, Int::class.javaPrimitiveType, c_2.c)
              .also { this.constructorRef = it }
          return localConstructor.newInstance(
              errors,
              mask0,
              null
          )
      }
  }

  public override fun toJson(writer: JsonWriter, value_: EnrichedErrorsDto?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.k()
      writer.N0("errors")
      errorsAdapter.toJson(writer, value_.errors)
      writer.t()
  }
}
