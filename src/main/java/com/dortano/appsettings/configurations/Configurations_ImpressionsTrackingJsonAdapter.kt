/*
 * Converts JSON objects with five impression-tracking keys to and from
 * Configurations.ImpressionsTracking through Moshi. fromJson reads the keys in any order and sends
 * each value through a Float, Int or shared Long adapter. It throws on any JSON null and clears
 * one bit of a mask for each key read. A complete mask selects the plain constructor, while a
 * partial one goes to a reflected default-argument constructor cached after first lookup. toJson
 * writes all five keys in the order of the options table.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ImpressionsTrackingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Configurations.ImpressionsTracking>() {
  /**
   * selectName yields 0 through 4 in this order, and each position owns mask bit 1 shl position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "minimumVisibilityPercentageForImpression",
      "minimumVisibleTimeForImpression",
      "throttlingImpressionsLimitThreshold",
      "impressionsQueueFlushTimeoutMs",
      "webScaleCollectorSessionIdTimeoutMs")

  private val minimumVisibilityPercentageAdapter: JsonAdapter<Float> =
      moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(),
      "minimumVisibilityPercentageForImpression")

  /**
   * One adapter serves minimumVisibleTimeForImpression, impressionsQueueFlushTimeoutMs and
   * webScaleCollectorSessionIdTimeoutMs, because all three are primitive Long values.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "minimumVisibleTimeForImpression")

  /**
   * Used only for throttlingImpressionsLimitThreshold.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "throttlingImpressionsLimitThreshold")

  @Volatile
  private var cachedConstructor: Constructor<Configurations.ImpressionsTracking>? = null

  override fun fromJson(reader: JsonReader): Configurations.ImpressionsTracking {
    // These start at zero values because the reflective constructor takes primitives, and unboxing
    // null into them would make newInstance throw.
    var minimumVisibilityPercentageForImpression: Float? = 0f
    var minimumVisibleTimeForImpression: Long? = 0L
    var throttlingImpressionsLimitThreshold: Int? = 0
    var impressionsQueueFlushTimeoutMs: Long? = 0L
    var webScaleCollectorSessionIdTimeoutMs: Long? = 0L
    // Bits 1, 2, 4, 8 and 16 stand for the five keys in options order; a set bit later means the
    // key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // minimumVisibilityPercentageForImpression
          minimumVisibilityPercentageForImpression = minimumVisibilityPercentageAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("minimumVisibilityPercentageForImpression",
              "minimumVisibilityPercentageForImpression", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // minimumVisibleTimeForImpression
          minimumVisibleTimeForImpression = longAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("minimumVisibleTimeForImpression",
              "minimumVisibleTimeForImpression", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // throttlingImpressionsLimitThreshold
          throttlingImpressionsLimitThreshold = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("throttlingImpressionsLimitThreshold",
              "throttlingImpressionsLimitThreshold", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // impressionsQueueFlushTimeoutMs
          impressionsQueueFlushTimeoutMs = longAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("impressionsQueueFlushTimeoutMs",
              "impressionsQueueFlushTimeoutMs", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // webScaleCollectorSessionIdTimeoutMs
          webScaleCollectorSessionIdTimeoutMs = longAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("webScaleCollectorSessionIdTimeoutMs",
              "webScaleCollectorSessionIdTimeoutMs", reader)
          // Clearing 16 leaves no bits in the low five set once every key has appeared.
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is ~31, so all five keys were read.
    if (mask0 == -32) {
      return Configurations.ImpressionsTracking(
          minimumVisibilityPercentageForImpression = minimumVisibilityPercentageForImpression!!,
          minimumVisibleTimeForImpression = minimumVisibleTimeForImpression!!,
          throttlingImpressionsLimitThreshold = throttlingImpressionsLimitThreshold!!,
          impressionsQueueFlushTimeoutMs = impressionsQueueFlushTimeoutMs!!,
          webScaleCollectorSessionIdTimeoutMs = webScaleCollectorSessionIdTimeoutMs!!
      )
    }
    // Parameter types follow the property order, then the Int mask and the marker type. Example:
    // if only minimumVisibilityPercentageForImpression and throttlingImpressionsLimitThreshold
    // appear, mask0 = -1 and ~1 and ~4 = -6. Bits 2, 8 and 16 stay set, so
    // minimumVisibleTimeForImpression, impressionsQueueFlushTimeoutMs and
    // webScaleCollectorSessionIdTimeoutMs take their declared defaults.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Configurations.ImpressionsTracking> =
        this.cachedConstructor ?: Configurations.ImpressionsTracking::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // The passed zeros in defaulted slots are ignored; the last argument is null for the marker
    // parameter.
    return localConstructor.newInstance(
        minimumVisibilityPercentageForImpression,
        minimumVisibleTimeForImpression,
        throttlingImpressionsLimitThreshold,
        impressionsQueueFlushTimeoutMs,
        webScaleCollectorSessionIdTimeoutMs,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.ImpressionsTracking?) {
    // Null input throws here; wrapping with nullSafe() handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The order of keys written matches the options table, though fromJson does not depend on
    // order.
    writer.beginObject()
    writer.name("minimumVisibilityPercentageForImpression")
    minimumVisibilityPercentageAdapter.toJson(writer, value_.minimumVisibilityPercentageForImpression)
    writer.name("minimumVisibleTimeForImpression")
    longAdapter.toJson(writer, value_.minimumVisibleTimeForImpression)
    writer.name("throttlingImpressionsLimitThreshold")
    intAdapter.toJson(writer, value_.throttlingImpressionsLimitThreshold)
    writer.name("impressionsQueueFlushTimeoutMs")
    longAdapter.toJson(writer, value_.impressionsQueueFlushTimeoutMs)
    writer.name("webScaleCollectorSessionIdTimeoutMs")
    longAdapter.toJson(writer, value_.webScaleCollectorSessionIdTimeoutMs)
    writer.endObject()
  }

  /**
   * 56 = 21 for "GeneratedJsonAdapter(" + 34 for "Configurations.ImpressionsTracking" + 1 for ")".
   */
  override fun toString(): String =
      buildString(56) {
          append("GeneratedJsonAdapter(").append("Configurations.ImpressionsTracking").append(')')
           }
}
