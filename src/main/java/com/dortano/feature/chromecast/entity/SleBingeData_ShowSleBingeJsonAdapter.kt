/*
 * Converts ShowSleBinge to and from a JSON object with the keys startTimeMs and durationMs, both
 * read and written through one nullable Long adapter. Reading records which keys appeared in a bit
 * mask. It then builds the object with the plain constructor when both keys were read, or
 * otherwise with the Kotlin default-argument constructor, which it finds by reflection and caches.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

import java.lang.reflect.Constructor

public class SleBingeData_ShowSleBingeJsonAdapter(moshi: Moshi) :
    JsonAdapter<SleBingeData.ShowSleBinge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startTimeMs", "durationMs")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "startTimeMs")

  @Volatile
  private var constructorRef: Constructor<SleBingeData.ShowSleBinge>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SleBingeData.ShowSleBinge").append(')') }

  override fun fromJson(reader: JsonReader): SleBingeData.ShowSleBinge {
    var startTimeMs: Long? = null
    var durationMs: Long? = null
    // Bit 0 stands for startTimeMs and bit 1 for durationMs; a bit that stays set means that key
    // was absent, so its default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          startTimeMs = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          durationMs = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown keys are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits are cleared only when both keys were read, so no defaults are needed; for example,
    // JSON with only startTimeMs leaves mask0 at -2 and takes the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      return SleBingeData.ShowSleBinge(
        startTimeMs = startTimeMs,
        durationMs = durationMs
      )
    }
    val localConstructor: Constructor<SleBingeData.ShowSleBinge> =
        this.constructorRef ?:
        SleBingeData.ShowSleBinge::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        Long::class.javaObjectType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
      startTimeMs,
      durationMs,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SleBingeData.ShowSleBinge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startTimeMs")
    nullableLongAdapter.toJson(writer, value_.startTimeMs)
    writer.name("durationMs")
    nullableLongAdapter.toJson(writer, value_.durationMs)
    writer.endObject()
  }
}
