/*
 * Converts GetSkusTask.Input to and from JSON and keeps the Kotlin default for tokenizeRequest
 * when the key is absent. fromJson uses a bit mask to record whether the key was read. A fully
 * read object goes through the plain constructor. Otherwise, the declared constructor that takes
 * the mask is found by reflection, cached, and left to apply the default. toJson always writes the
 * current value.
 */
package com.dortano.client.feature.billing.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class GetSkusTask_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSkusTask.Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tokenizeRequest")

    /**
     * Uses the primitive boolean class, so Moshi supplies its adapter for boolean rather than for
     * the boxed type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "tokenizeRequest"
        )

    @Volatile
    private var constructorRef: Constructor<GetSkusTask.Input>? = null

    override fun fromJson(reader: JsonReader): GetSkusTask.Input {
        // Only a placeholder: when the key is missing, this false is passed but ignored, because
        // its mask bit stays set.
        var tokenizeRequest: Boolean? = false
        // All bits set means every parameter still takes its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tokenizeRequest = booleanAdapter.fromJson(reader)
                    if (tokenizeRequest == null) {
                        throw MoshiUtil.unexpectedNull(
                            "tokenizeRequest", "tokenizeRequest", reader
                        )
                    }
                    // Clear bit 0: the value was read, so the default is not used
                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared. For {"tokenizeRequest":false}, the mask matches and
        // the plain constructor receives false directly.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetSkusTask.Input(
                tokenizeRequest = tokenizeRequest as Boolean
            )
        } else {
            // For {}, the mask stays -1, so this path runs and the mask makes the constructor
            // apply the default, true.
            val localConstructor: Constructor<GetSkusTask.Input> = this.constructorRef ?:
                GetSkusTask.Input::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                        }
            // The marker parameter receives null; the mask alone selects which defaults apply.
            localConstructor.newInstance(tokenizeRequest, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetSkusTask.Input?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("tokenizeRequest")
        booleanAdapter.toJson(writer, value_.tokenizeRequest)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(22 + "GetSkusTask.Input".length) {
            append("GeneratedJsonAdapter(")
                .append("GetSkusTask.Input")
            append(')')
        }
}
