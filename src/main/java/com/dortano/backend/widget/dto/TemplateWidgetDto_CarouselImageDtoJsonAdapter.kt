/*
 * Converts a CarouselImageDto to and from a JSON object whose keys mobilePortrait, tabletPortrait,
 * tabletLandscape and accessibility match its properties. fromJson reads the keys in any order
 * into locals. It then builds the object through the plain constructor, or, when accessibility was
 * absent, through a reflectively found constructor that lets Kotlin supply that parameter's
 * default. toJson writes all four keys in a fixed order. The three portrait and landscape strings
 * are required, so a missing key or an explicit null throws, and unknown keys are skipped.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.TemplateWidgetDto.CarouselImageDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class TemplateWidgetDto_CarouselImageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CarouselImageDto>() {
  /**
   * The index of each name here is the case number selectName returns in fromJson, so any
   * reordering of this list must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mobilePortrait",
      "tabletPortrait", "tabletLandscape", "accessibility")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobilePortrait")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessibility")

  /**
   * Caches the mask-taking constructor after the first lookup so later reads that omit
   * accessibility skip the reflective search; volatile so a value stored by one thread is visible
   * to others.
   */
  @Volatile
  private var constructorRef: Constructor<CarouselImageDto>? = null

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.CarouselImageDto").append(')') }

  public override fun fromJson(reader: JsonReader): CarouselImageDto {
    var mobilePortrait: String? = null
    var tabletPortrait: String? = null
    var tabletLandscape: String? = null
    var accessibility: String? = null
    // Bit mask of parameters to leave to their defaults; starting at -1 marks all of them, and
    // reading a key clears its bit. Only bit 3, for accessibility as the fourth parameter, is ever
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mobilePortrait = stringAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("mobilePortrait", "mobilePortrait", reader)
        }
        1 -> {
          tabletPortrait = stringAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("tabletPortrait", "tabletPortrait", reader)
        }
        2 -> {
          tabletLandscape = stringAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("tabletLandscape", "tabletLandscape", reader)
        }
        3 -> {
          accessibility = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is kept
          // rather than replaced by the default: mask0 goes from -1 to -9.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when accessibility was present, so every defaultable parameter was given and the
    // direct constructor works without reflection.
    if (mask0 == 0xfffffff7.toInt()) {
      return CarouselImageDto(
        mobilePortrait = mobilePortrait ?: throw MoshiUtil.missingProperty("mobilePortrait",
            "mobilePortrait", reader),
        tabletPortrait = tabletPortrait ?: throw MoshiUtil.missingProperty("tabletPortrait",
            "tabletPortrait", reader),
        tabletLandscape = tabletLandscape ?: throw MoshiUtil.missingProperty("tabletLandscape",
            "tabletLandscape", reader),
        accessibility = accessibility
      )
    } else {
      // Its parameter list is the four properties, the int mask and the marker type; this overload
      // lets Kotlin fill in a parameter's default.
      val localConstructor: Constructor<CarouselImageDto> = this.constructorRef ?:
          CarouselImageDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Example: {"mobilePortrait":"a","tabletPortrait":"b","tabletLandscape":"c"} leaves mask0 at
      // -1, so bit 3 is set and accessibility takes its default; the trailing null fills the
      // marker slot.
      return localConstructor.newInstance(
          mobilePortrait ?: throw MoshiUtil.missingProperty("mobilePortrait", "mobilePortrait", reader),
          tabletPortrait ?: throw MoshiUtil.missingProperty("tabletPortrait", "tabletPortrait", reader),
          tabletLandscape ?: throw MoshiUtil.missingProperty("tabletLandscape", "tabletLandscape",
              reader),
          accessibility,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CarouselImageDto?) {
    // A null DTO is refused here; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobilePortrait")
    stringAdapter.toJson(writer, value_.mobilePortrait)
    writer.name("tabletPortrait")
    stringAdapter.toJson(writer, value_.tabletPortrait)
    writer.name("tabletLandscape")
    stringAdapter.toJson(writer, value_.tabletLandscape)
    writer.name("accessibility")
    nullableStringAdapter.toJson(writer, value_.accessibility)
    writer.endObject()
  }
}
