/*
 * Converts an ImageDto to and from a JSON object with the keys portrait, landscape and
 * accessibility. portrait and landscape are required strings. accessibility is optional, and
 * fromJson uses a bit mask to tell an absent accessibility key from one that is present with null.
 * When the key was present the plain constructor is called; otherwise a reflectively found
 * constructor taking the mask lets Kotlin apply the parameter's default. toJson writes the three
 * keys in a fixed order.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.TemplateWidgetDto.ImageDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class TemplateWidgetDto_ImageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape",
      "accessibility")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "portrait")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessibility")

  /**
   * Holds the mask-taking constructor after its first lookup so later reads skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<ImageDto>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TemplateWidgetDto.ImageDto").append(')') }

  public override fun fromJson(reader: JsonReader): ImageDto {
    var portrait: String? = null
    var landscape: String? = null
    var accessibility: String? = null
    // Starts with all bits set, meaning use defaults; only bit 2, for accessibility as the third
    // parameter, is ever cleared, which gives -5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          portrait = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("portrait",
              "portrait", reader)
        }
        1 -> {
          landscape = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("landscape",
              "landscape", reader)
        }
        2 -> {
          accessibility = nullableStringAdapter.fromJson(reader)
          // Cleared even when the value read is null, so "accessibility": null yields null, not
          // the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"portrait":"p","landscape":"l"} leaves mask0 at -1, fails this test, and goes
    // through the reflective constructor with bit 2 set.
    if (mask0 == 0xfffffffb.toInt()) {
      return ImageDto(
        portrait = portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
        landscape = landscape ?: throw MoshiUtil.missingProperty("landscape", "landscape", reader),
        accessibility = accessibility
      )
    } else {
      // Looks up the constructor taking three Strings, the int mask and the marker type, then
      // stores it for reuse.
      val localConstructor: Constructor<ImageDto> = this.constructorRef ?:
          ImageDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The required properties are checked while the arguments are built, so a missing portrait
      // or landscape throws before any instance is made; the final null fills the marker slot.
      return localConstructor.newInstance(
          portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
          landscape ?: throw MoshiUtil.missingProperty("landscape", "landscape", reader),
          accessibility,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ImageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portrait")
    stringAdapter.toJson(writer, value_.portrait)
    writer.name("landscape")
    stringAdapter.toJson(writer, value_.landscape)
    writer.name("accessibility")
    nullableStringAdapter.toJson(writer, value_.accessibility)
    writer.endObject()
  }
}
