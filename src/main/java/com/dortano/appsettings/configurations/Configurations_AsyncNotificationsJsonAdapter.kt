/*
 * Converts Configurations.AsyncNotifications to and from a JSON object holding a brokerEndpoint
 * string and two nested objects, topics and retries. Each nested object is handled by the adapter
 * that Moshi gives for its type. fromJson clears a mask bit for each field it reads. It builds the
 * result directly when all three fields are present, and otherwise through the reflected defaults
 * constructor cached in constructorRef. toJson writes the three keys in the same order as options.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_AsyncNotificationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.AsyncNotifications>() {
    /**
     * The positions 0, 1 and 2 in this list are the values the when branches match, and the mask
     * bits they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brokerEndpoint", "topics",
        "retries")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "brokerEndpoint")

    /**
     * The nested adapters are resolved once, when this adapter is built, and reused for every
     * call.
     */
    private val topicsAdapter: JsonAdapter<Configurations.AsyncNotifications.Topics> =
        moshi.adapter(com.dortano.appsettings.configurations.Configurations
        .AsyncNotifications.Topics::class.java, emptySet(), "topics")

    private val retriesAdapter: JsonAdapter<Configurations.AsyncNotifications.Retries> =
        moshi.adapter(com.dortano.appsettings.configurations.Configurations
            .AsyncNotifications.Retries::class.java, emptySet(), "retries")

    @Volatile
    private var constructorRef: Constructor<Configurations.AsyncNotifications>? = null

    override fun fromJson(reader: JsonReader): Configurations.AsyncNotifications {
        var localVar_brokerEndpoint: String? = null
        var localVar_topics: Configurations.AsyncNotifications.Topics? = null
        var localVar_retries: Configurations.AsyncNotifications.Retries? = null
        // Bit 0 stands for brokerEndpoint, bit 1 for topics and bit 2 for retries.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // A JSON null for any of the three fields throws a JsonDataException naming that
                // field.
                0 -> {
                    // brokerEndpoint
                    localVar_brokerEndpoint = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("brokerEndpoint",
                        "brokerEndpoint", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // topics
                    localVar_topics = topicsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("topics", "topics", reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        // retries
                        localVar_retries = retriesAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("retries", "retries", reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // 0xfffffff8 is -1 with the low three bits cleared, so all three fields were read.
            @Suppress("LocalVariableName")
            return if (mask0 == 0xfffffff8.toInt()) {
                // All parameters with defaults are set, invoke the constructor directly
                Configurations.AsyncNotifications(
                    brokerEndpoint = localVar_brokerEndpoint!!,
                    topics = localVar_topics!!,
                    retries = localVar_retries!!
                )
            } else {
                // Reflectively invoke the synthetic defaults constructor
            val localVarargsConstructor = this.constructorRef ?:
            Configurations.AsyncNotifications::class.java
                .getDeclaredConstructor(String::class.java, Configurations.AsyncNotifications.Topics::class.java,
                    Configurations.AsyncNotifications.Retries::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
            // Example: with brokerEndpoint and retries present but topics missing, the mask is
            // 0xfffffffa. Bit 1 is still set, so topics takes its default.
            localVarargsConstructor.newInstance(localVar_brokerEndpoint, localVar_topics, localVar_retries, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.AsyncNotifications?) {
        // A null value is refused; wrap with nullSafe to allow it.
        if (value_ == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nested values are written through the same adapters used for reading, so what is
        // written reads back in the same shape.
        writer.beginObject()
        writer.name("brokerEndpoint")
        stringAdapter.toJson(writer, value_.brokerEndpoint)
        writer.name("topics")
        topicsAdapter.toJson(writer, value_.topics)
        writer.name("retries")
        retriesAdapter.toJson(writer, value_.retries)
        writer.endObject()
    }

    /**
     * 55 is the 21-character prefix, the 33-character class name and one parenthesis.
     */
    override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(").append("Configurations.AsyncNotifications")
                .append(')')
        }
}
