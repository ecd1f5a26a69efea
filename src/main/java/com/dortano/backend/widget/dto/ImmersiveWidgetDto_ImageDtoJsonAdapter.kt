/*
 * Maps an image object to and from JSON; it has required portrait and landscape strings and an
 * optional accessibility string. The accessibility parameter has a Kotlin default, so fromJson
 * uses a bit mask to record whether the key appeared. If it did, the constructor is called
 * directly. If it did not, the constructor that takes the mask is looked up by reflection, cached
 * in constructorRef, and called so that Kotlin supplies the default. toJson writes all three keys
 * in a fixed order.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.ImageDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class ImmersiveWidgetDto_ImageDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImmersiveWidgetDto.ImageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape",
      "accessibility")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "portrait")

  /**
   * This separate nullable adapter is for accessibility, whose JSON null is accepted; a JSON null
   * for portrait or landscape is rejected.
   */
  private val stringAdapter2: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accessibility")

  @Volatile
  private var constructorRef: Constructor<ImageDto>? = null

  public override fun fromJson(reader: JsonReader): ImageDto {
    var portrait: String? = null
    var landscape: String? = null
    var accessibility: String? = null
    // A bit set to 1 marks a parameter that is still missing and so gets its default; bit 2 (value
    // 4) stands for accessibility, the third parameter.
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
          accessibility = stringAdapter2.fromJson(reader)
          // Clearing bit 2 marks accessibility as supplied, even when its JSON value is null, so
          // an explicit null replaces the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when accessibility is present, mask0 is -1 and ~4 = -5 = 0xfffffffb, so the
    // direct call runs; when it is absent, mask0 stays -1 and the reflective path runs.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ImageDto(
          portrait = portrait ?: throw MoshiUtil.missingProperty("portrait", "portrait", reader),
          landscape = landscape ?: throw MoshiUtil.missingProperty("landscape", "landscape", reader),
          accessibility = accessibility
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ImageDto> = this.constructorRef ?:
          ImageDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The mask tells the constructor which defaults to apply, and the trailing null fills the
      // marker parameter. Required fields are checked before the call, so a missing portrait
      // throws before any reflective instantiation.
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
    stringAdapter2.toJson(writer, value_.accessibility)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto.ImageDto").append(')')
  }
}
