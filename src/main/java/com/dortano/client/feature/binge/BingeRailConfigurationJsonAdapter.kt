/*
 * Converts BingeRailConfiguration to and from a JSON object using Moshi's String and List<Int>
 * adapters. fromJson accepts keys in any order, keeps each in a nullable local, skips unknown
 * keys, and builds the object only after the closing brace. toJson always writes endpoint and then
 * timeouts.
 */
package com.dortano.client.feature.binge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class BingeRailConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<BingeRailConfiguration>() {
    /**
     * The index order here matches the when branches below: endpoint is 0 and timeouts is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint", "timeouts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "endpoint")

    private val listOfIntegerAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "timeouts")

    public override fun fromJson(reader: JsonReader): BingeRailConfiguration {
        var endpoint: String? = null
        var timeouts: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unlisted key without consuming it, so both the name and
            // its value must be skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws here, while an absent key is only reported after
                // the loop; a repeated key keeps its last value.
                0 -> endpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endpoint", "endpoint", reader)

                1 -> timeouts = listOfIntegerAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("timeouts", "timeouts", reader)

                else -> Unit
            }
        }
        reader.endObject()
        return BingeRailConfiguration(
            endpoint = endpoint ?: throw MoshiUtil.missingProperty("endpoint", "endpoint", reader),
            timeouts = timeouts ?: throw MoshiUtil.missingProperty("timeouts", "timeouts", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BingeRailConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint")
        stringAdapter.toJson(writer, value_.endpoint)
        writer.name("timeouts")
        listOfIntegerAdapter.toJson(writer, value_.timeouts)
        writer.endObject()
    }

    /**
     * A capacity of 44 is the 21-character prefix plus the 22-character class name plus the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BingeRailConfiguration").append(')')
    }
}
