/*
 * Converts between a JSON object and `TierLevel`, with the four keys "appStarts", "days", "id" and
 * "maxViews". `fromJson` reads each known key through a matching typed adapter and records which
 * keys appeared by clearing a bit in `mask0`. If all four appeared, it calls the constructor
 * directly. Otherwise it uses a cached reflective constructor that lets `TierLevel` apply its own
 * defaults. `toJson` always writes all four keys in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_FreeTierRoadblockV2_TierLevelJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.FreeTierRoadblockV2.TierLevel>() {
    /**
     * `selectName` returns the position of a name in this list, so the order here fixes which
     * `when` branch and which mask bit belong to each key: appStarts is 0, days 1, id 2 and
     * maxViews 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appStarts", "days", "id",
            "maxViews")

    /**
     * One `Int` adapter serves both `appStarts` and `maxViews`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "appStarts")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "days")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorCache: Constructor<Configurations.FreeTierRoadblockV2.TierLevel>? = null

    override fun fromJson(reader: JsonReader): Configurations.FreeTierRoadblockV2.TierLevel {
        // These zeros only fill slots that cannot take null when passed as primitives. When a key
        // is missing, its mask bit stays set and the class default replaces the zero.
        var appStarts: Int? = 0
        var days: Long? = 0L
        reader.beginObject()
        var maxViews: Int? = appStarts
        var id: String? = null
        // All bits start set; each key that is read clears bit 1 shl index, so a set bit means
        // that key was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val appStarts0 = intAdapter.fromJson(reader)
                    if (appStarts0 == null) {
                        // `unexpectedNull` builds an exception naming the property, the JSON key
                        // and the reader's path. An explicit JSON null therefore fails instead of
                        // falling back to a default.
                        throw MoshiUtil.unexpectedNull("appStarts", "appStarts", reader)
                    }
                    appStarts = appStarts0
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    val days0 = longAdapter.fromJson(reader)
                    if (days0 == null) {
                        throw MoshiUtil.unexpectedNull("days", "days", reader)
                    }
                    days = days0
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    val maxViews0 = intAdapter.fromJson(reader)
                    if (maxViews0 == null) {
                        throw MoshiUtil.unexpectedNull("maxViews", "maxViews", reader)
                    }
                    maxViews = maxViews0
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared, which happens only when all four keys
        // were present.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters present, invoke the constructor.
            return Configurations.FreeTierRoadblockV2.TierLevel(
                    appStarts!!,
                    days!!,
                    id!!,
                    maxViews!!
            )
        } else {
            // Example: JSON holding only "days" and "id" leaves mask0 = -1 & ~2 & ~4 = -7, so bits
            // 0 and 3 stay set. That tells the masked constructor to use the defaults for
            // appStarts and maxViews. The trailing null fills the marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorCache ?:
                Configurations.FreeTierRoadblockV2.TierLevel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }

            // Call the constructor using a mask and varargs.
            val instance = localConstructor.newInstance(
                    appStarts,
                    days,
                    id,
                    maxViews,
                    mask0,
                    null
                    )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value: Configurations.FreeTierRoadblockV2.TierLevel?) {
        // Null input is rejected here; nullable values need the adapter wrapped with `nullSafe()`.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appStarts")
        intAdapter.toJson(writer, value.appStarts)
        writer.name("days")
        longAdapter.toJson(writer, value.days)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("maxViews")
        intAdapter.toJson(writer, value.maxViews)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("Configurations.FreeTierRoadblockV2.TierLevel")
                .append(')')
    }
}
