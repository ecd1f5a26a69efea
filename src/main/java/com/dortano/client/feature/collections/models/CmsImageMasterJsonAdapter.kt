/*
 * Converts CmsImageMaster to and from JSON with Moshi, one property per JSON key. The constructor
 * resolves each delegate adapter once, and fromJson and toJson reuse them on every call. Reading
 * gathers values into local variables and checks the two required ones only after the object
 * closes. Writing emits all thirteen keys in a fixed order.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.LocalDate
import com.selnelix.domain.common.ContentType

public class CmsImageMasterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CmsImageMaster>() {
  /**
   * selectName returns a position in this list, so each branch number in fromJson must match its
   * key's place here. The JSON key is alttext while the property is altText.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "alttext",
      "checksum", "createdDate", "expirationDate", "filename", "height", "language",
      "modifiedDate", "title", "url", "width")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter<ContentType>(ContentType::class.java,
      emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "altText")

  private val localDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "createdDate")

  /**
   * Int::class.javaObjectType requests boxed Integer, so height and width accept a JSON null
   * instead of failing.
   */
  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "height")

  /**
   * A nullable field ends up null whether its key is absent or given as JSON null, so the two
   * cases cannot be told apart afterwards. A repeated key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): CmsImageMaster {
    var id: String? = null
    var type: ContentType? = null
    var altText: String? = null
    var checksum: String? = null
    var createdDate: LocalDate? = null
    var expirationDate: LocalDate? = null
    var filename: String? = null
    var height: Int? = null
    var language: String? = null
    var modifiedDate: LocalDate? = null
    var title: String? = null
    var url: String? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id or type fails here at once. An absent key is only caught below,
        // after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
        2 -> altText = nullableStringAdapter.fromJson(reader)
        3 -> checksum = nullableStringAdapter.fromJson(reader)
        4 -> createdDate = localDateAdapter.fromJson(reader)
        5 -> expirationDate = localDateAdapter.fromJson(reader)
        6 -> filename = nullableStringAdapter.fromJson(reader)
        7 -> height = nullableIntegerAdapter.fromJson(reader)
        8 -> language = nullableStringAdapter.fromJson(reader)
        9 -> modifiedDate = localDateAdapter.fromJson(reader)
        10 -> title = nullableStringAdapter.fromJson(reader)
        11 -> url = nullableStringAdapter.fromJson(reader)
        12 -> width = nullableIntegerAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are dropped: skipName discards the unmatched name and skipValue consumes
          // its whole value, nested objects included, so the loop stays aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"a"} arrives here with type still null and throws missingProperty for
    // type.
    return CmsImageMaster(
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        altText = altText,
        checksum = checksum,
        createdDate = createdDate,
        expirationDate = expirationDate,
        filename = filename,
        height = height,
        language = language,
        modifiedDate = modifiedDate,
        title = title,
        url = url,
        width = width
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CmsImageMaster?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null. Whether a null pair actually appears in
    // the output follows the writer's serializeNulls setting.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("alttext")
    nullableStringAdapter.toJson(writer, value_.altText)
    writer.name("checksum")
    nullableStringAdapter.toJson(writer, value_.checksum)
    writer.name("createdDate")
    localDateAdapter.toJson(writer, value_.createdDate)
    writer.name("expirationDate")
    localDateAdapter.toJson(writer, value_.expirationDate)
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value_.filename)
    writer.name("height")
    nullableIntegerAdapter.toJson(writer, value_.height)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("modifiedDate")
    localDateAdapter.toJson(writer, value_.modifiedDate)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("width")
    nullableIntegerAdapter.toJson(writer, value_.width)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CmsImageMaster").append(')') }
}
