/*
 * Reads and writes Configurations.AsyncNotifications.Retries as a JSON object with two integer
 * keys. fromJson tracks in a bit mask which keys arrived. When both arrived, it calls the plain
 * constructor. Otherwise it calls Kotlin's synthetic defaults constructor, so missing keys take
 * the class's declared defaults. That reflective constructor is looked up once and kept in
 * constructorRef.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Generated JSON Adapter for [Configurations.AsyncNotifications.Retries]
 */
class Configurations_AsyncNotifications_RetriesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.AsyncNotifications.Retries>() {
    /**
     * selectName returns 0 or 1 by position in this list and -1 for any other key, so this order
     * must match the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("initialIntervalSeconds", "numberOfRetries")
    /**
     * A single Int adapter serves both keys.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "initialIntervalSeconds")

    override fun fromJson(reader: JsonReader): Configurations.AsyncNotifications.Retries {
        var initialIntervalSeconds: Int? = 0
        var numberOfRetries: Int? = 0

        reader.beginObject()
        // Every bit starts set, and each key read clears its own bit: bit 0 for
        // initialIntervalSeconds and bit 1 for numberOfRetries. A repeated key overwrites the
        // earlier value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    initialIntervalSeconds = intAdapter.fromJson(reader)
                    if (initialIntervalSeconds == null) {
                        throw MoshiUtil.unexpectedNull("initialIntervalSeconds", "initialIntervalSeconds", reader)
                    }
                    mask0 = (mask0 and 1.inv())
                }
                1 -> {
                    numberOfRetries = intAdapter.fromJson(reader)
                    if (numberOfRetries == null) {
                        throw MoshiUtil.unexpectedNull("numberOfRetries", "numberOfRetries", reader)
                    }
                    mask0 = (mask0 and 2.inv())
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc. With only numberOfRetries present, mask0 is
        // 0xfffffffd, so bit 0 stays set and the defaults constructor substitutes the default for
        // initialIntervalSeconds, ignoring the 0 held locally.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.AsyncNotifications.Retries(
                initialIntervalSeconds!!,
                numberOfRetries!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Configurations.AsyncNotifications.Retries> = this.constructorRef ?:
            Configurations.AsyncNotifications.Retries::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter that Kotlin appends
            // to defaults constructors.
            localConstructor.newInstance(
                initialIntervalSeconds,
                numberOfRetries,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, in the same order that fromJson accepts.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.AsyncNotifications.Retries?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("initialIntervalSeconds")
        intAdapter.toJson(writer, value_.initialIntervalSeconds)

        writer.name("numberOfRetries")
        intAdapter.toJson(writer, value_.numberOfRetries)

        writer.endObject()
    }

    override fun toString(): String = StringBuilder(63).append("GeneratedJsonAdapter(").append("Configurations.AsyncNotifications.Retries").append(')').toString()

    /**
     * The field is volatile so other threads see a stored constructor. Racing threads may each
     * look it up, and either result behaves the same.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.AsyncNotifications.Retries>? = null
}
