/*
 * Generated Moshi adapter for PlanPickerBackgroundImage. Reading walks the object once, matches
 * each name against options and records in a bitmask which properties appeared. When all three
 * appeared, the public constructor is used; otherwise a reflective defaults constructor receives
 * the mask. Writing always emits all three names, nulls included.
 */
package com.dortano.feature.upsell.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class PlanPickerBackgroundImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanPickerBackgroundImage>() {
  /**
   * The index order here must match the 0, 1 and 2 cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "tabletPortrait",
      "tabletLandscape")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "phone")

  /**
   * Caches the reflective constructor after its first lookup, so later partial objects skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<PlanPickerBackgroundImage>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PlanPickerBackgroundImage").append(')') }

  override fun fromJson(reader: JsonReader): PlanPickerBackgroundImage {
    var phone: String? = null
    var tabletPortrait: String? = null
    var tabletLandscape: String? = null
    // Bits 1, 2 and 4 stand for phone, tabletPortrait and tabletLandscape, and a set bit means the
    // property was absent. A repeated name just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          phone = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 ->  {
          tabletPortrait = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 ->  {
          tabletLandscape = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 ->  {
          // Unknown names and their values are skipped, so extra fields never fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties were read; otherwise the synthetic defaults constructor fills the missing ones.
    if (mask0 == 0xfffffff8.toInt()) {
      return PlanPickerBackgroundImage(
        phone = phone,
        tabletPortrait = tabletPortrait,
        tabletLandscape = tabletLandscape,
      )
    } else {
      // Example: if only phone is present, mask0 is 0xfffffffe, so bits 2 and 4 tell the
      // constructor to default the two tablet fields to null.
      val localConstructor: Constructor<PlanPickerBackgroundImage> =
          constructorRef ?: PlanPickerBackgroundImage::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      return localConstructor.newInstance(
          phone,
          tabletPortrait,
          tabletLandscape,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PlanPickerBackgroundImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("tabletPortrait")
    stringAdapter.toJson(writer, value.tabletPortrait)
    writer.name("tabletLandscape")
    stringAdapter.toJson(writer, value.tabletLandscape)
    writer.endObject()
  }
}
