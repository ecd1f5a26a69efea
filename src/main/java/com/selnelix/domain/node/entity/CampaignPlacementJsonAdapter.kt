/*
 * Converts a CampaignPlacement to and from a JSON object holding one optional spotlight flag.
 * Reading records in a bitmask whether spotlight appeared. It then builds the object directly when
 * the flag was seen, or through a cached reflective constructor that applies the class's default
 * when it was not. Writing always emits the flag.
 */
package com.selnelix.domain.node.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CampaignPlacementJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignPlacement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("spotlight")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "spotlight")

  @Volatile
  private var constructorRef: Constructor<CampaignPlacement>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CampaignPlacement").append(')') }

  override fun fromJson(reader: JsonReader): CampaignPlacement {
    var spotlight: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for spotlight throws; only an omitted key falls back to the
          // default.
          spotlight = booleanAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("spotlight", "spotlight", reader).also {
                throw it
              }
          // 0xfffffffe clears bit 0, the position of spotlight, the only parameter.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals 0xfffffffe only when spotlight was read, which is why the cast below cannot
    // meet a null.
    if (mask0 == 0xfffffffe.toInt()) {
      return CampaignPlacement(
          spotlight = spotlight as Boolean
      )
    } else {
      // When bit 0 is still set (mask0 = -1), this constructor ignores the spotlight argument and
      // uses the declared default; the trailing null fills the marker slot.
      @Suppress("UNCHECKED_CAST") // Will be initialized by reflection on first run
      val localConstructor: Constructor<CampaignPlacement> = constructorRef ?:
          CampaignPlacement::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
          it }
      return localConstructor.newInstance(
          spotlight,
          mask0,
          null
      )
    }
  }

  /**
   * The spotlight key is written every time, even when its value equals the default.
   */
  override fun toJson(writer: JsonWriter, value_: CampaignPlacement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("spotlight")
    booleanAdapter.toJson(writer, value_.spotlight)
    writer.endObject()
  }
}
