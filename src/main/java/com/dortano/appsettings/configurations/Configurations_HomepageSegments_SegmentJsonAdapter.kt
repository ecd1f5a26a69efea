/*
 * Converts JSON objects with the keys start, end and contentSegment to and from
 * Configurations.HomepageSegments.Segment through Moshi. fromJson reads the keys in any order and
 * hands each value to its own field adapter. It records in a bit mask which keys appeared, and
 * that mask picks either the plain constructor or Kotlin's default-argument constructor; the
 * latter is found by reflection on first need and then kept. toJson writes the three keys in a
 * fixed order with the same field adapters.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_HomepageSegments_SegmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Configurations.HomepageSegments.Segment>() {
  /**
   * selectName returns the position of a key in this list, so this order must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "contentSegment")

  private val startAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "start")

  private val endAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "end")

  private val contentSegmentAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "contentSegment")

  @Volatile
  private var cachedConstructor: Constructor<Configurations.HomepageSegments.Segment>? = null

  override fun fromJson(reader: JsonReader): Configurations.HomepageSegments.Segment {
    // start begins at 0 rather than null because the reflective constructor has a primitive int
    // slot for it, and reflection cannot unbox null into that slot.
    var start: Int? = 0
    var end: Int? = null
    var contentSegment: String? = null
    // All bits start set, and reading a key clears its bit (start 1, end 2, contentSegment 4); a
    // bit still set tells the default-argument constructor to use that parameter's declared
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // start
          start = startAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("start",
              "start", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // end
          end = endAdapter.fromJson(reader)
          // A JSON null for end is accepted, while start and contentSegment throw on null; a
          // repeated key overwrites the earlier value and clears the same bit again.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // contentSegment
          contentSegment = contentSegmentAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("contentSegment", "contentSegment", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is ~7, so all three bits are clear and every key was read.
    if (mask0 == -8) {
      return Configurations.HomepageSegments.Segment(
          start = start!!,
          end = end,
          contentSegment = contentSegment!!
      )
    }
    // Example: with only start present, mask0 = -1 and ~1 = -2, leaving the bits for end (2) and
    // contentSegment (4) set, so their declared defaults replace the null passed in those slots.
    // The trailing Int and marker parameter types match Kotlin's synthetic default-argument
    // constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Configurations.HomepageSegments.Segment> =
        this.cachedConstructor ?: Configurations.HomepageSegments.Segment::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    return localConstructor.newInstance(
        start,
        end,
        contentSegment,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.HomepageSegments.Segment?) {
    // Null input is rejected; per the message, nullable values go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    startAdapter.toJson(writer, value_.start)
    writer.name("end")
    endAdapter.toJson(writer, value_.end)
    writer.name("contentSegment")
    contentSegmentAdapter.toJson(writer, value_.contentSegment)
    writer.endObject()
  }

  /**
   * Capacity 61 is 21 characters for "GeneratedJsonAdapter(", 39 for the type name and 1 for ")".
   */
  override fun toString(): String =
      buildString(61) {
          append("GeneratedJsonAdapter(").append("Configurations.HomepageSegments.Segment")
              .append(')') }
}
