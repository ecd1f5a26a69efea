/*
 * Converts between JSON objects and CollectionRailParams for Moshi, with all four int keys
 * optional on input. fromJson reads keys in any order, clears one mask bit per key it reads and
 * rejects JSON nulls. If all four keys were present it calls the constructor directly; otherwise
 * it passes the mask to a reflective defaults constructor, which it caches in constructorRef.
 * toJson writes all four keys in a fixed order.
 */
package com.selnelix.domain.collection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CollectionRailParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionRailParams>() {
    /**
     * A key's position here is both its selectName index and its mask bit: key n clears bit 1 shl
     * n, so reordering requires changing both.
     */
    private val options = JsonReader.Options.of(
        "leftRightSpacing",
        "cellWidth",
        "cellHeight",
        "railPadding"
    )

    /**
     * Shared by all four keys; the field name only labels lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "leftRightSpacing"
    )

    @Volatile
    private var constructorRef: Constructor<CollectionRailParams>? = null

    /**
     * 42 is exactly the length of GeneratedJsonAdapter(CollectionRailParams).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CollectionRailParams").append(')')
    }

    override fun fromJson(reader: JsonReader): CollectionRailParams {
        var mask0 = -1
        // Zero placeholders let the reflective path pass primitive ints when a key is absent; in
        // that case the set bit makes the constructor ignore the zero.
        var leftRightSpacing: Int? = 0
        var cellWidth: Int? = 0
        var cellHeight: Int? = 0
        var railPadding: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    leftRightSpacing = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than treated as absent, so it never
                    // falls back to a default.
                    if (leftRightSpacing == null) {
                        throw MoshiUtil.unexpectedNull(
                            "leftRightSpacing", "leftRightSpacing",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    cellWidth = intAdapter.fromJson(reader)
                    if (cellWidth == null) {
                        throw MoshiUtil.unexpectedNull("cellWidth", "cellWidth", reader)
                    }
                    mask0 = mask0 and 0x02.inv()
                }

                2 -> {
                    cellHeight = intAdapter.fromJson(reader)
                    if (cellHeight == null) {
                        throw MoshiUtil.unexpectedNull("cellHeight", "cellHeight", reader)
                    }
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    railPadding = intAdapter.fromJson(reader)
                    if (railPadding == null) {
                        throw MoshiUtil.unexpectedNull("railPadding", "railPadding", reader)
                    }
                    mask0 = mask0 and 0x08.inv()
                }

            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 are all cleared. Example: {"cellWidth":100} leaves mask0 at
        // 0xFFFFFFFD, so the reflective branch runs instead.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CollectionRailParams(
                leftRightSpacing = leftRightSpacing!!,
                cellWidth = cellWidth!!,
                cellHeight = cellHeight!!,
                railPadding = railPadding!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CollectionRailParams> =
                this.constructorRef
                    ?: CollectionRailParams::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // In the {"cellWidth":100} case, only bit 1 is clear, so cellWidth gets 100 and the
            // other three parameters get the constructor's defaults instead of the zero
            // placeholders.
            return localConstructor.newInstance(
                leftRightSpacing,
                cellWidth,
                cellHeight,
                railPadding,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CollectionRailParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time; none of them can be null, so the output always has
        // four entries.
        writer.beginObject()
        writer.name("leftRightSpacing")
        intAdapter.toJson(writer, value.leftRightSpacing)
        writer.name("cellWidth")
        intAdapter.toJson(writer, value.cellWidth)
        writer.name("cellHeight")
        intAdapter.toJson(writer, value.cellHeight)
        writer.name("railPadding")
        intAdapter.toJson(writer, value.railPadding)
        writer.endObject()
    }
}
