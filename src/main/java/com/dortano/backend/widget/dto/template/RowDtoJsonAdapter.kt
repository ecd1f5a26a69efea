/*
 * Maps RowDto to and from a JSON object holding three lists of RowElementDto under left, center
 * and right. fromJson reads the keys in any order, rejects explicit nulls, and clears one mask bit
 * for each key it sees. If all three keys arrived, it calls the constructor directly. Otherwise it
 * calls the Kotlin default-arguments constructor, found once by reflection, so absent lists take
 * their declared defaults. toJson always writes all three keys.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class RowDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("left", "center", "right")
    /**
     * One list adapter serves all three positions.
     */
    private val listAdapter: JsonAdapter<List<RowElementDto>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RowElementDto::class.java
        ),
        emptySet(),
        "left"
    )

    @Volatile
    private var constructorRef: Constructor<RowDto>? = null

    override fun fromJson(reader: JsonReader): RowDto {
        var left: List<RowElementDto>? = null
        var center: List<RowElementDto>? = null
        var right: List<RowElementDto>? = null
        // Bit 0 is left, bit 1 is center and bit 2 is right; a set bit means that argument uses
        // its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    left = listAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "left",
                        "left",
                        reader
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    center = listAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "center",
                        "center",
                        reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    right = listAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "right",
                        "right",
                        reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with only left and right present, -1 and ~1 and ~4 gives 0xfffffffa, so center
        // takes the defaults path; equality with 0xfffffff8 also guarantees that the non-null
        // assertions below hold.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RowDto(left!!, center!!, right!!)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: RowDto::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Absent lists are passed as null, and their set mask bits make the constructor
            // replace them with defaults; the final null fills the marker parameter.
            return localConstructor.newInstance(left, center, right, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RowDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("left")
        listAdapter.toJson(writer, value.left)
        writer.name("center")
        listAdapter.toJson(writer, value.center)
        writer.name("right")
        listAdapter.toJson(writer, value.right)
        writer.endObject()
    }

    /**
     * 28 is the exact length: 21 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("RowDto").append(')')
    }
}
