/*
 * Reads and writes MenuLinkDto as one JSON object through Moshi's streaming reader and writer.
 * Keys are matched against a single Options table, and each position in that table is the branch
 * number in fromJson. Each value is handed to a child adapter that is fetched from the Moshi
 * instance once, at construction. id, type and images must be present and non-null, while the
 * other five fields may be missing or null. toJson emits every name in a fixed order, and whether
 * null values appear depends on the writer's serializeNulls setting.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class MenuLinkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MenuLinkDto>() {
  /**
   * The order here fixes what selectName returns: "title" is at position 2, so a title key returns
   * 2 and lands in the title branch. Reordering this list without changing the when branches sends
   * values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "type", "title", "location", "displayOption", "sectionNavigation", "images", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java,
      emptySet(), "type")

  /**
   * This uses the same String type as stringAdapter, but its result is stored without a null
   * check, so a JSON null becomes a Kotlin null here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * A parameterized type is needed because List::class.java alone carries no element type, and
   * Moshi would not know to decode each element as ImageDto.
   */
  private val listOfImageDtoAdapter: JsonAdapter<List<ImageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
      "images")

  private val nullableImageDtoAdapter: JsonAdapter<ImageDto?> = moshi.adapter(ImageDto::class.java,
      emptySet(), "image")

  public override fun fromJson(reader: JsonReader): MenuLinkDto {
    // Every local starts as null so that a missing key can be detected after the loop. If a key
    // appears twice, the later value overwrites the earlier one.
    var id: String? = null
    var type: ContentType? = null
    var title: String? = null
    var location: String? = null
    var displayOption: String? = null
    var sectionNavigation: String? = null
    var images: List<ImageDto>? = null
    var image: ImageDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, at the key itself. A key that is
        // absent is caught only after the loop, by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> location = nullableStringAdapter.fromJson(reader)
        4 -> displayOption = nullableStringAdapter.fromJson(reader)
        5 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
        6 -> images = listOfImageDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("images",
            "images", reader)
        7 -> image = nullableImageDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the next
          // hasNext check sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only once the object is closed. For example,
    // {"id":"a","type":...} with no images key throws missingProperty for images, even though id
    // and type were read.
    return MenuLinkDto(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        title = title,
        location = location,
        displayOption = displayOption,
        sectionNavigation = sectionNavigation,
        images = images ?: throw MoshiUtil.missingProperty("images", "images", reader),
        image = image
    )
  }

  /**
   * A null top-level value is rejected here, and callers that need to write null must go through
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: MenuLinkDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("displayOption")
    nullableStringAdapter.toJson(writer, value_.displayOption)
    writer.name("sectionNavigation")
    nullableStringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("images")
    listOfImageDtoAdapter.toJson(writer, value_.images)
    writer.name("image")
    nullableImageDtoAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * The capacity of 33 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 11 for "MenuLinkDto" and 1 for ")".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MenuLinkDto").append(')')
    }
}
