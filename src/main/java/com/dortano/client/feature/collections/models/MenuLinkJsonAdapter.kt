/*
 * Converts MenuLink to and from a JSON object keyed by its property names. fromJson reads keys in
 * any order into local nullable holders and skips unknown keys, then builds the MenuLink. The keys
 * id, type and images must be present and non-null, while the other five may be absent or null.
 * toJson writes all eight keys in a fixed order, using the same sub-adapters as reading.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.selnelix.domain.common.ContentType
import java.io.IOException
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ```
 * public final class MenuLinkJsonAdapter : com.squareup.moshi.JsonAdapter<MenuLink>()
 * ```
 *
 * @see MenuLink
 */
public class MenuLinkJsonAdapter(moshi: Moshi) : JsonAdapter<MenuLink>() {
  /**
   * selectName returns the position of the key in this list, so branch 5 in fromJson means
   * sectionNavigation; reordering the list without the branches sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
      "location", "displayOption", "sectionNavigation", "images", "image")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Decoding of ContentType is handed to whatever adapter the given Moshi instance holds for that
   * type.
   */
  private val typeAdapter: JsonAdapter<ContentType?> = moshi.adapter<ContentType>(ContentType::class.java,
      emptySet(), "type")

  /**
   * Shared by title, location, displayOption and sectionNavigation, which are all optional
   * strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Built from a parameterized List<Image> type, so each element goes through the Image adapter
   * that Moshi supplies.
   */
  private val imagesAdapter: JsonAdapter<List<Image>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Image::class.java), emptySet(), "images")

  private val imageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(),
      "image")

  public override fun fromJson(reader: JsonReader): MenuLink? {
    var id: String? = null
    var type: ContentType? = null
    var title: String? = null
    var location: String? = null
    var displayOption: String? = null
    var sectionNavigation: String? = null
    var images: List<Image>? = null
    var image: Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once through unexpectedNull, rather
        // than waiting for the missing-property check after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        // Optional strings accept JSON null as null, and a repeated key overwrites the earlier
        // value.
        2 -> title = stringAdapter.fromJson(reader)
        3 -> location = stringAdapter.fromJson(reader)
        4 -> displayOption = stringAdapter.fromJson(reader)
        5 -> sectionNavigation = stringAdapter.fromJson(reader)
        6 -> images = imagesAdapter.fromJson(reader) ?: throw unexpectedNull("images", "images",
            reader)
        7 -> image = imageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required holder that is still null here means the key never appeared, and missingProperty
    // reports the first such key in the order id, type, images; for example, an object with only
    // id and type fails on images.
    return MenuLink(
        id = id ?: throw missingProperty("id", "id", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        title = title,
        location = location,
        displayOption = displayOption,
        sectionNavigation = sectionNavigation,
        images = images ?: throw missingProperty("images", "images", reader),
        image = image,
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: MenuLink?) {
    // Writing a null MenuLink is refused, so callers must wrap this adapter in nullSafe() to emit
    // JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    // Null optional strings go through the adapter as null; when serializeNulls is off, Moshi's
    // writer drops both the name and the value.
    stringAdapter.toJson(writer, value_.title)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("displayOption")
    stringAdapter.toJson(writer, value_.displayOption)
    writer.name("sectionNavigation")
    stringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("images")
    // The list is non-null, so it is always written, and an empty list becomes an empty JSON
    // array.
    imagesAdapter.toJson(writer, value_.images)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * Capacity 30 equals the length of the returned text: 21 + 8 + 1.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MenuLink").append(')')
  }
}
