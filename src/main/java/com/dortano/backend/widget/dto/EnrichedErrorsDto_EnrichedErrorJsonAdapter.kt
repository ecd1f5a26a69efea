/*
 * Converts an EnrichedError to and from a JSON object with seven named properties. The nested
 * content object goes through the ContentType adapter obtained from Moshi, and every string
 * property goes through one shared String adapter. fromJson records in a bitmask which properties
 * appeared. When all seven did, it calls the primary constructor; otherwise it calls the Kotlin
 * default-arguments constructor, found by reflection and cached in constructorRef. toJson writes
 * all seven names in the same order as the read options.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

public class EnrichedErrorsDto_EnrichedErrorJsonAdapter(moshi: Moshi) :
        JsonAdapter<EnrichedErrorsDto.EnrichedError>() {
  /**
   * Filled on the first call that needs defaults; concurrent first calls may each look it up, and
   * the last write stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EnrichedErrorsDto.EnrichedError>? = null

  /**
   * selectName returns the index in this list, so the when branches and the mask bits (index n is
   * bit 1 shl n) must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "errorKey", "title",
      "subtitle", "image", "moreInfoSlug", "moreInfoLink")

  private val contentAdapter: JsonAdapter<EnrichedErrorsDto.EnrichedError.ContentType> =
      moshi.adapter(EnrichedErrorsDto.EnrichedError.ContentType::class.java, emptySet(), "content")

  /**
   * One String adapter serves all six string properties, since they share the type and carry no
   * qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorKey")

  public override fun fromJson(reader: JsonReader): EnrichedErrorsDto.EnrichedError {
    reader.beginObject()
    // One bit per property; a cleared bit marks a property read from the JSON.
    var mask0 = -1
    var content: EnrichedErrorsDto.EnrichedError.ContentType? = null
      var errorKey: String? = null
      var title: String? = null
      var subtitle: String? = null
      var image: String? = null
      var moreInfoSlug: String? = null
      var moreInfoLink: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          content = contentAdapter.fromJson(reader)
          // The bit is cleared whenever the name is matched, even for a JSON null, so an explicit
          // null replaces the default; a repeated name just overwrites the earlier value.
          mask0 = mask0 and 0x1.inv()
        }
          1 -> {
            errorKey = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
          }
          2 -> {
            title = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x4.inv()
          }
          3 -> {
            subtitle = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x8.inv()
          }
          4 -> {
            image = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
          }
          5 -> {
            moreInfoSlug = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
          }
          6 -> {
            moreInfoLink = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x40.inv()
          }
        else -> {
        }
      }
    }
    reader.endObject()
    // Clearing all seven low bits of -1 leaves 0xFFFFFF80, which is -128; any property left unread
    // keeps its bit set and skips this path.
    if (mask0 == -128) {
      return EnrichedErrorsDto.EnrichedError(
          content = content,
            errorKey = errorKey,
            title = title,
            subtitle = subtitle,
            image = image,
            moreInfoSlug = moreInfoSlug,
            moreInfoLink = moreInfoLink
      )
    }
    // Properties missing from the JSON take their defaults through the synthetic constructor.
    val localConstructor: Constructor<EnrichedErrorsDto.EnrichedError> = this.constructorRef
        ?: EnrichedErrorsDto.EnrichedError::class.java.getDeclaredConstructor(
            EnrichedErrorsDto.EnrichedError.ContentType::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Set bits in mask0 tell the constructor which parameters to replace with their defaults, and
    // the trailing null fills the marker parameter; for example, JSON with only "title" gives -1
    // and not 0x4, which is -5, so the other six take defaults.
    return localConstructor.newInstance(
        content,
        errorKey,
        title,
        subtitle,
        image,
        moreInfoSlug,
        moreInfoLink,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EnrichedErrorsDto.EnrichedError?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("errorKey")
    stringAdapter.toJson(writer, value_.errorKey)
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("subtitle")
      stringAdapter.toJson(writer, value_.subtitle)
      writer.name("image")
      stringAdapter.toJson(writer, value_.image)
      writer.name("moreInfoSlug")
      stringAdapter.toJson(writer, value_.moreInfoSlug)
      writer.name("moreInfoLink")
      stringAdapter.toJson(writer, value_.moreInfoLink)
    writer.endObject()
  }

  /**
   * The capacity 53 is the exact result length: 21 characters of prefix, 31 of class name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("EnrichedErrorsDto.EnrichedError")
      append(')')
  }
}
