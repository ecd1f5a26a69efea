/*
 * Converts a JSON object to and from Configurations.ContentSegmentCategory, whose single string
 * property, category, may be omitted. Reading tracks the key's presence in bit 0 of a mask. If
 * category was read, the constructor is called directly; otherwise a reflectively found
 * constructor that receives the mask supplies the declared default. Other keys are skipped, and a
 * JSON null category throws.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_ContentSegmentCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.ContentSegmentCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  /**
   * Filled on the first call in which category is missing and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<Configurations.ContentSegmentCategory>? = null

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("Configurations.ContentSegmentCategory").append(')')
    }

  public override fun fromJson(reader: JsonReader): Configurations.ContentSegmentCategory {
    var category: String? = null
    // -1 means nothing has been read yet; reading category clears bit 0, giving 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          category = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("category",
              "category", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input such as {"other":1}, nothing matches, mask0 stays -1, and the reflective path runs
    // with category still null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Configurations.ContentSegmentCategory(
          category = category!!
      )
    }

    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<Configurations.ContentSegmentCategory> =
        this.constructorRef ?:
            Configurations.ContentSegmentCategory::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments are category, the mask, and null for the marker parameter.
    return localConstructor.newInstance(
        category,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Configurations.ContentSegmentCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.endObject()
  }
}
