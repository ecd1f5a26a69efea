/*
 * Converts MyStuffEmptyWidget to and from a JSON object with keys portrait and landscape. fromJson
 * reads the fields in any order, skips unknown names, and records in a bit mask which keys
 * appeared. If both appeared it calls the primary constructor; otherwise it reflectively calls the
 * Kotlin defaults constructor, so missing fields take their declared defaults. toJson writes both
 * keys in a fixed order.
 */
package com.dortano.feature.mystuff.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "EnumEntryName",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST"
)
class MyStuffEmptyWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<MyStuffEmptyWidget>() {

  /**
   * The index order here must match the selectName cases 0 and 1 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "imageUrlPortrait")

  @Volatile
  private var constructorRef: Constructor<MyStuffEmptyWidget>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MyStuffEmptyWidget").append(')')
  }

  override fun fromJson(reader: JsonReader): MyStuffEmptyWidget {
    var imageUrlPortrait: String? = null
    var imageUrlLandscape: String? = null
    // Every bit starts set; seeing portrait clears bit 0 and seeing landscape clears bit 1, so
    // seeing both leaves 0xfffffffc.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          imageUrlPortrait = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          imageUrlLandscape = this.stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only portrait leaves the mask at 0xfffffffe, so bit 1 stays set and the
    // defaults constructor gives landscape its null default.
    if (mask == 0xfffffffc.toInt()) {
      return MyStuffEmptyWidget(
        imageUrlPortrait,
        imageUrlLandscape
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MyStuffEmptyWidget> =
          this.constructorRef ?: MyStuffEmptyWidget::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          imageUrlPortrait,
          imageUrlLandscape,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MyStuffEmptyWidget?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portrait")
    this.stringAdapter.toJson(writer, value_.imageUrlPortrait)
    writer.name("landscape")
    this.stringAdapter.toJson(writer, value_.imageUrlLandscape)
    writer.endObject()
  }
}
