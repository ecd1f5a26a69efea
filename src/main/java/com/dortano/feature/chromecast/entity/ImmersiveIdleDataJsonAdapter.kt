/*
 * Converts ImmersiveIdleData to and from JSON with Moshi, handling only the show key. fromJson
 * reads show with the boolean adapter and clears bit 0 of mask when the key is present. The mask
 * then chooses between the direct constructor and a defaults constructor found by reflection and
 * cached in constructorRef. toJson always writes show.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("EXPERIMENTAL_API_USAGE")
class ImmersiveIdleDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImmersiveIdleData>() {

    @Suppress("EXPERIMENTAL_API_USAGE")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "show",
    )

    /**
     * Uses the primitive boolean type to match the non-null show property; the third argument
     * names the field in errors.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "show",
        )

    @Volatile
    private var constructorRef: Constructor<ImmersiveIdleData>? = null

    /**
     * 39 is the exact length of GeneratedJsonAdapter(ImmersiveIdleData).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ImmersiveIdleData").append(')')
    }

    override fun fromJson(reader: JsonReader): ImmersiveIdleData {
        // Starts at false, the same as the class default, so the value passed on the reflective
        // path matches what the constructor puts in.
        var show: Boolean? = false
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result is not replaced by the default; it is raised as Moshi's
                    // unexpected-null error for show.
                    show =
                        booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "show",
                                "show",
                                reader,
                            )

                    mask = mask and 0x1.inv()
                }
            }
        }

        reader.endObject()

        // -0x2 means only bit 0 is clear, that is, show was present. Example: {"show":true} gives
        // mask -2 and takes the direct path, while {} keeps mask -1 and the defaults constructor
        // yields show = false.
        return if (mask == -0x2) {
            // All parameters with defaults are set, invoke the constructor directly
            ImmersiveIdleData(
                show = show as Boolean,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ImmersiveIdleData> =
                this.constructorRef
                    ?: (
                        ImmersiveIdleData::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                            .also {
                                // The constructor is cached only after a successful lookup, so
                                // later calls skip reflection.
                                this.constructorRef = it
                            }
                        )

            val result = localConstructor.newInstance(
                show,
                mask,
                null,
            )

            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImmersiveIdleData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)
        writer.endObject()
    }
}
