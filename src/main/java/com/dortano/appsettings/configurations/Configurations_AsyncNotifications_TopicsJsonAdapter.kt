/*
 * Converts Configurations.AsyncNotifications.Topics to and from a JSON object whose account and
 * persona keys each hold an array of Topic objects. Both arrays are decoded by one list adapter,
 * which Moshi builds from the element type and which delegates each element to the Topic adapter.
 * fromJson follows the same mask-and-constructor scheme as the other adapters here: it uses the
 * direct constructor when both keys are present, and otherwise the cached reflective defaults
 * constructor.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Generated JSON Adapter for [Configurations.AsyncNotifications.Topics]
 */
class Configurations_AsyncNotifications_TopicsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.AsyncNotifications.Topics>() {
    /**
     * Index 0 is account and index 1 is persona. Any other name yields -1 and is skipped together
     * with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "persona")
    /**
     * The adapter is requested for MutableList<Topic> and shared by both keys. A JSON null array
     * is rejected after reading, not mapped to an empty list.
     */
    private val listAdapter: JsonAdapter<List<Configurations.AsyncNotifications.Topics.Topic>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Configurations.AsyncNotifications.Topics.Topic::class.java
            ),
            emptySet(),
            "account"
        )

    override fun fromJson(reader: JsonReader): Configurations.AsyncNotifications.Topics {
        var account: List<Configurations.AsyncNotifications.Topics.Topic>? = null
        var persona: List<Configurations.AsyncNotifications.Topics.Topic>? = null

        reader.beginObject()
        // Bit 0 marks account and bit 1 marks persona. A bit still set at the end tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    account = listAdapter.fromJson(reader)
                    if (account == null) {
                        throw MoshiUtil.unexpectedNull("account", "account", reader)
                    }
                    mask0 = (mask0 and 1.inv())
                }
                1 -> {
                    persona = listAdapter.fromJson(reader)
                    if (persona == null) {
                        throw MoshiUtil.unexpectedNull("persona", "persona", reader)
                    }
                    mask0 = (mask0 and 2.inv())
                }
            }
        }
        reader.endObject()
        // For input {"account": []} only bit 0 is cleared, giving 0xfffffffe instead of
        // 0xfffffffc. So the reflective path runs with persona passed as null and replaced by its
        // default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Configurations.AsyncNotifications.Topics(
                account!!,
                persona!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Configurations.AsyncNotifications.Topics> = this.constructorRef ?:
            Configurations.AsyncNotifications.Topics::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                account,
                persona,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws here rather than writing JSON null. Callers needing null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.AsyncNotifications.Topics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        listAdapter.toJson(writer, value_.account)

        writer.name("persona")
        listAdapter.toJson(writer, value_.persona)

        writer.endObject()
    }

    /**
     * The capacity equals the result length: 21 for the prefix plus 40 for the type name plus 1
     * for the closing parenthesis gives 62.
     */
    override fun toString(): String = StringBuilder(62).append("GeneratedJsonAdapter(").append("Configurations.AsyncNotifications.Topics").append(')').toString()

    @Volatile
    private var constructorRef: Constructor<Configurations.AsyncNotifications.Topics>? = null
}
