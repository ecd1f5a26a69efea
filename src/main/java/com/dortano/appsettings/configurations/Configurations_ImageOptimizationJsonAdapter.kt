/*
 * Converts JSON objects with imageAllowedLossPercentage and imageBuckets to and from
 * Configurations.ImageOptimization through Moshi. fromJson matches keys against an options table
 * and marks each key seen in a bit mask. When both keys are present, the object comes from the
 * plain constructor. Otherwise the mask goes to a reflected default-argument constructor that is
 * cached after first use. toJson writes both keys in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ImageOptimizationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Configurations.ImageOptimization>() {
  /**
   * Positions here are the branch numbers in fromJson, so reordering names requires reordering the
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageAllowedLossPercentage",
      "imageBuckets")

  private val imageAllowedLossPercentageAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "imageAllowedLossPercentage")

  /**
   * Reads and writes a JSON array as a List of boxed Int elements.
   */
  private val imageBucketsAdapter: JsonAdapter<List<Int>> =
      moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "imageBuckets")

  @Volatile
  private var cachedConstructor: Constructor<Configurations.ImageOptimization>? = null

  override fun fromJson(reader: JsonReader): Configurations.ImageOptimization {
    // 0L keeps the value non-null for the primitive long slot of the reflective constructor when
    // the key is absent.
    var imageAllowedLossPercentage: Long? = 0L
    var imageBuckets: List<Int>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // imageAllowedLossPercentage
          imageAllowedLossPercentage = imageAllowedLossPercentageAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("imageAllowedLossPercentage",
              "imageAllowedLossPercentage", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // imageBuckets
          imageBuckets = imageBucketsAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("imageBuckets", "imageBuckets", reader)
          // A JSON null list throws above instead of reaching the constructor; bit 2 marks
          // imageBuckets as read.
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is ~3: both bits are clear, so both keys were read.
    if (mask0 == -4) {
      return Configurations.ImageOptimization(
          imageAllowedLossPercentage = imageAllowedLossPercentage!!,
          imageBuckets = imageBuckets!!
      )
    }
    // List::class.java is the erased parameter type. Example: if imageBuckets is missing, mask0 =
    // -1 and ~1 = -2, bit 2 stays set, and imageBuckets takes its declared default instead of the
    // null passed.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Configurations.ImageOptimization> =
        this.cachedConstructor ?: Configurations.ImageOptimization::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    return localConstructor.newInstance(
        imageAllowedLossPercentage,
        imageBuckets,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Configurations.ImageOptimization?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageAllowedLossPercentage")
    imageAllowedLossPercentageAdapter.toJson(writer, value_.imageAllowedLossPercentage)
    writer.name("imageBuckets")
    imageBucketsAdapter.toJson(writer, value_.imageBuckets)
    writer.endObject()
  }

  /**
   * 54 = 21 for "GeneratedJsonAdapter(" + 32 for "Configurations.ImageOptimization" + 1 for ")".
   */
  override fun toString(): String =
      buildString(54) {
          append("GeneratedJsonAdapter(").append("Configurations.ImageOptimization")
          .append(')') }
}
