/*
 * Moshi adapter for a tenure entry, which has to handle the Kotlin default on end. fromJson
 * records in a bit mask whether end was seen. When it was seen, the public constructor is called
 * directly. Otherwise the synthetic defaults constructor is found by reflection, cached, and
 * called with the mask so that Kotlin applies the default. atomContentSegment and start are
 * required and may not be null.
 */
package com.dortano.client.features.segmentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SegmentationFeatureConfigurationV2_ConfigurationV2_UserTenureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure>() {
  private val options: JsonReader.Options = JsonReader.Options.of("atomContentSegment", "start",
      "end")

  private val atomContentSegmentAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "atomContentSegment")

  private val startAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "start")

  private val endAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "end")

  /**
   * Holds the reflected defaults constructor after its first lookup. It is volatile so other
   * threads see it, and concurrent first calls may each look it up and store it.
   */
  @Volatile
  private var constructorRef:
      Constructor<SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(${"SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure"})"

  override fun fromJson(reader: JsonReader):
      SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure {
    var atomContentSegment: String? = null
    var start: Int? = null
    var end: Int? = null
    reader.beginObject()
    // A set bit tells the defaults constructor to use that parameter's default. Bit 2 belongs to
    // end, the third constructor parameter.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> atomContentSegment =
            atomContentSegmentAdapter.fromJson(reader) ?: throw
                    MoshiUtil.unexpectedNull("atomContentSegment", "atomContentSegment", reader)
        1 -> start = startAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("start", "start",
            reader)
        // Clearing bit 2 records that end was supplied, even as an explicit null. A null then
        // reaches the constructor as null rather than as the default.
        2 -> end = endAdapter.fromJson(reader)
                .also { mask = mask and 0xfffffffb.toInt() }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with atomContentSegment, start and end leaves mask equal to this value and
    // skips reflection. Input without end keeps mask at -1 and falls through.
    if (mask == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure(
          atomContentSegment = atomContentSegment ?: throw
              MoshiUtil.missingProperty("atomContentSegment", "atomContentSegment", reader),
          start = start ?: throw MoshiUtil.missingProperty("start", "start", reader),
          end = end
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure> =
        this.constructorRef ?:
        SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot. Required values are still checked
    // first, so a missing key reports missingProperty before the call.
    return localConstructor.newInstance(
        atomContentSegment ?: throw MoshiUtil.missingProperty("atomContentSegment", "atomContentSegment",
            reader),
        start ?: throw MoshiUtil.missingProperty("start", "start", reader),
        end,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value: SegmentationFeatureConfigurationV2.ConfigurationV2.UserTenure?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("atomContentSegment")
    atomContentSegmentAdapter.toJson(writer, value.atomContentSegment)
    writer.name("start")
    startAdapter.toJson(writer, value.start)
    writer.name("end")
    endAdapter.toJson(writer, value.end)
    writer.endObject()
  }
}
