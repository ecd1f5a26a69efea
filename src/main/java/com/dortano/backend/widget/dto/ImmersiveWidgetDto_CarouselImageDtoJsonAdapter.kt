/*
 * Converts between JSON and CarouselImageDto. The three image strings, mobilePortrait,
 * tabletPortrait and tabletLandscape, must be present and non-null, while accessibility is
 * optional. One non-null String adapter reads and writes all three required strings, and a
 * nullable one handles accessibility. fromJson tracks with a one-bit mask whether accessibility
 * appeared. If it did not, the DTO is built through Kotlin's defaults constructor, found once by
 * reflection and cached.
 */
package com.dortano.backend.widget.dto

import com.dortano.backend.widget.dto.ImmersiveWidgetDto.CarouselImageDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class ImmersiveWidgetDto_CarouselImageDtoJsonAdapter : JsonAdapter<CarouselImageDto> {
  public constructor(moshi: Moshi) : super() {
    // Indexes 0 to 3 here match the branches of the when in fromJson.
    val options: JsonReader.Options = JsonReader.Options.of("mobilePortrait",
        "tabletPortrait", "tabletLandscape", "accessibility")
    this.options = options
    this.mobilePortraitAdapter = moshi.adapter(String::class.java, emptySet(), "mobilePortrait")
    this.accessibilityAdapter = moshi.adapter(String::class.java, emptySet(), "accessibility")
  }

  private val options: JsonReader.Options

  private val mobilePortraitAdapter: JsonAdapter<String>

  private val accessibilityAdapter: JsonAdapter<String?>

  @Volatile
  private var cachedConstructor: Constructor<CarouselImageDto>? = null

  public override fun fromJson(reader: JsonReader): CarouselImageDto {
    var localwmobilePortrait: String? = null
    var localwtabletPortrait: String? = null
    var localwtabletLandscape: String? = null
    var localwaccessibility: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Each of the three required fields throws unexpectedNull on a JSON null, and
        // missingProperty after the loop when its key is absent.
        0 -> {
          // mobilePortrait
          localwmobilePortrait = this.mobilePortraitAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("mobilePortrait", "mobilePortrait", reader)
        }

        1 -> {
          // tabletPortrait
          localwtabletPortrait = this.mobilePortraitAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("tabletPortrait", "tabletPortrait", reader)
        }

        2 -> {
          // tabletLandscape
          localwtabletLandscape = this.mobilePortraitAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("tabletLandscape", "tabletLandscape", reader)
        }

        3 -> {
          // accessibility
          localwaccessibility = this.accessibilityAdapter.fromJson(reader)
          // Assigning -9 (~8) clears bit 3, the accessibility parameter's position; no other bit
          // is ever cleared, so this equals masking -1. A JSON null still counts as present, so
          // null is passed explicitly instead of the default.
          mask0 = -9
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -9 means accessibility was seen, so the primary constructor takes all four values directly.
    if (mask0 == -9) {
      return CarouselImageDto(
          mobilePortrait = localwmobilePortrait ?: throw MoshiUtil.missingProperty("mobilePortrait", "mobilePortrait",
              reader),
          tabletPortrait = localwtabletPortrait ?: throw MoshiUtil.missingProperty("tabletPortrait", "tabletPortrait",
              reader),
          tabletLandscape = localwtabletLandscape ?: throw MoshiUtil.missingProperty("tabletLandscape", "tabletLandscape",
              reader),
          accessibility = localwaccessibility
      )
    } else {
      @Suppress("UNCHECKED_CAST") var localConstructor: Constructor<CarouselImageDto>? =
          this.cachedConstructor
      if (localConstructor == null) {
        localConstructor = CarouselImageDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
        )
        this.cachedConstructor = localConstructor
      }
      // Reached when accessibility was absent: bit 3 stays set in mask0 = -1, so the constructor
      // substitutes its default for the null passed in that slot. The required-field checks run
      // after the constructor lookup.
      return localConstructor.newInstance(
          localwmobilePortrait ?: throw MoshiUtil.missingProperty("mobilePortrait", "mobilePortrait", reader),
          localwtabletPortrait ?: throw MoshiUtil.missingProperty("tabletPortrait", "tabletPortrait", reader),
          localwtabletLandscape ?: throw MoshiUtil.missingProperty("tabletLandscape", "tabletLandscape", reader),
          localwaccessibility, mask0, null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CarouselImageDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobilePortrait")
    this.mobilePortraitAdapter.toJson(writer, value_.mobilePortrait)
    writer.name("tabletPortrait")
    this.mobilePortraitAdapter.toJson(writer, value_.tabletPortrait)
    writer.name("tabletLandscape")
    this.mobilePortraitAdapter.toJson(writer, value_.tabletLandscape)
    writer.name("accessibility")
    this.accessibilityAdapter.toJson(writer, value_.accessibility)
    writer.endObject()
  }

  /**
   * 57 is 21 characters for the prefix, 35 for the nested class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ImmersiveWidgetDto.CarouselImageDto").append(')') }
}
