/*
 * Converts a segmentation config between a JSON object and
 * SegmentationFeatureConfiguration.SegmentationConfig with Moshi. fromJson reads the three keys
 * through the adapters built in the constructor and records in a bit mask whether end appeared. If
 * end appeared, it calls the constructor directly; if not, it calls a defaults constructor that it
 * finds by reflection and then caches. toJson writes the three keys back in a fixed order.
 */
package com.dortano.client.features.segmentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class SegmentationFeatureConfiguration_SegmentationConfigJsonAdapter :
    JsonAdapter<SegmentationFeatureConfiguration.SegmentationConfig> {
  /**
   * The key order sets the indexes that selectName returns: 0 is atomContentSegment, 1 is start
   * and 2 is end.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("atomContentSegment", "start",
      "end")

  private val stringAdapter: JsonAdapter<String>

  private val intAdapter: JsonAdapter<Int>

  private val nullableIntAdapter: JsonAdapter<Int?>

  /**
   * This is looked up on the first fromJson call that lacks end and then reused; concurrent first
   * calls may each look it up and store it.
   */
  @Volatile
  private var constructorRef:
      Constructor<SegmentationFeatureConfiguration.SegmentationConfig>? = null

  public constructor(moshi: Moshi) : super() {
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "atomContentSegment")

    this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "start")

    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "end")
  }

  override fun fromJson(reader: JsonReader): SegmentationFeatureConfiguration.SegmentationConfig {
    var atomContentSegment: String? = null
    var start: Int? = null
    var end: Int? = null

    // A set bit 2 means end was not read; -1 starts with every bit set, so end counts as absent
    // until it is seen.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // selectName returns -1 for names outside options, and both the name and its value must
          // be skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          atomContentSegment = stringAdapter.fromJson(reader)
          if (atomContentSegment == null) {
            throw MoshiUtil.unexpectedNull("atomContentSegment", "atomContentSegment", reader)
          }
        }
        1 -> {
          start = intAdapter.fromJson(reader)
          if (start == null) {
            throw MoshiUtil.unexpectedNull("start", "start", reader)
          }
        }
        2 -> {
          end = nullableIntAdapter.fromJson(reader)
          // Only bit 2 is cleared, so -1 becomes -5; this also happens when end is null or
          // repeated.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // For {"atomContentSegment":"a","start":1} the mask stays -1, so the else branch runs and the
    // class applies its own default for end.
    if (mask0 == -5) {
      // All parameters with defaults are set, invoke the constructor directly

      return SegmentationFeatureConfiguration.SegmentationConfig(
            atomContentSegment ?: throw MoshiUtil.missingProperty("atomContentSegment", "atomContentSegment", reader),
              start ?: throw MoshiUtil.missingProperty("start", "start", reader),
          end
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SegmentationFeatureConfiguration.SegmentationConfig> =
          this.constructorRef ?:
              SegmentationFeatureConfiguration.SegmentationConfig::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The call passes the three values, the mask that selects which defaults apply, and a null
      // marker; a missing required key still throws before the call.
      return localConstructor.newInstance(
            atomContentSegment ?: throw MoshiUtil.missingProperty("atomContentSegment", "atomContentSegment", reader),
            start ?: throw MoshiUtil.missingProperty("start", "start", reader),
          end,
          mask0,
          /*DefaultConstructorMarker*/null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SegmentationFeatureConfiguration.SegmentationConfig?) {
    // A null value is rejected rather than written; wrapping the adapter with nullSafe() allows
    // nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("atomContentSegment")
    stringAdapter.toJson(writer, value_.atomContentSegment)
    writer.name("start")
    intAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableIntAdapter.toJson(writer, value_.end)
    writer.endObject()
  }

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("SegmentationFeatureConfiguration.SegmentationConfig"
      ).append(')')
    }
}
