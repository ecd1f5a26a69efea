/*
 * Reads and writes QueueData as a JSON object with keys hasNext, hasPrevious and raisedError.
 * fromJson collects known keys into locals and skips unknown ones. It then builds the result with
 * the normal constructor if raisedError was present. Otherwise it uses Kotlin's synthetic defaults
 * constructor, looked up once by reflection and cached. Both paths require non-null hasNext and
 * hasPrevious, and toJson emits all three names in a fixed order.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QueueDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueueData>() {
    @Volatile
    private var constructorRef: Constructor<QueueData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("hasNext", "hasPrevious", "raisedError")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasNext")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "raisedError")

    public override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(").append("QueueData")
        .append(')').toString()

    public override fun fromJson(reader: JsonReader): QueueData {
        var hasNext: Boolean? = null
        var hasPrevious: Boolean? = null
        var raisedError: String? = null
        // Bit 2 is cleared once raisedError, the only property with a default, has been read
        var mask = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> hasNext =
                    booleanAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "hasNext", "hasNext", reader
                    )

                1 -> hasPrevious =
                    booleanAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "hasPrevious", "hasPrevious", reader
                    )

                2 -> {
                    raisedError = nullableStringAdapter.fromJson(reader)
                    // -5 is -1 with bit 2 (value 4) cleared. An explicit JSON null for raisedError
                    // also reaches here, so null and absent both end up as null.
                    mask = -5
                }
            }
        }
        reader.endObject()
        if (mask == -5) {
            return QueueData(
                hasNext = hasNext ?: throw Util.missingProperty("hasNext", "hasNext", reader),
                hasPrevious = hasPrevious ?: throw Util.missingProperty("hasPrevious", "hasPrevious", reader),
                raisedError = raisedError
            )
        }
        // The synthetic defaults constructor fills in the missing raisedError
        val localConstructor: Constructor<QueueData> = this.constructorRef
            ?: QueueData::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask is still -1 here, and a set bit tells the synthetic constructor to use that
        // parameter's default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            hasNext ?: throw Util.missingProperty("hasNext", "hasNext", reader),
            hasPrevious ?: throw Util.missingProperty("hasPrevious", "hasPrevious", reader),
            raisedError,
            mask,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: QueueData?): Unit {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("hasNext")
        booleanAdapter.toJson(writer, value_.hasNext)
        writer.name("hasPrevious")
        booleanAdapter.toJson(writer, value_.hasPrevious)
        // When raisedError is null, whether this name and a null value appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("raisedError")
        nullableStringAdapter.toJson(writer, value_.raisedError)
        writer.endObject()
    }
}
