/*
 * Reads and writes BingeUpNextConfiguration as a JSON object with the keys endpoint and timeouts.
 * During reading, values go into nullable locals in whatever order the keys arrive, unknown keys
 * are skipped, and missing values are checked once the object closes. Writing emits both keys in a
 * fixed order.
 */
package com.dortano.client.feature.binge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class BingeUpNextConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<BingeUpNextConfiguration>() {
    /**
     * Option indexes are the when branch numbers: 0 for endpoint and 1 for timeouts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endpoint", "timeouts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "endpoint")

    private val listOfIntegerAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "timeouts")

    public override fun fromJson(reader: JsonReader): BingeUpNextConfiguration {
        var endpoint: String? = null
        var timeouts: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A return of -1 leaves the unknown name unread, which is why skipName comes before
            // skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null value fails immediately, but a key that never appears fails in the
                // constructor call below; a duplicate key overwrites the earlier value.
                0 -> endpoint = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endpoint", "endpoint", reader)

                1 -> timeouts = listOfIntegerAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("timeouts", "timeouts", reader)

                else -> Unit
            }
        }
        reader.endObject()
        return BingeUpNextConfiguration(
            endpoint = endpoint ?: throw MoshiUtil.missingProperty("endpoint", "endpoint", reader),
            timeouts = timeouts ?: throw MoshiUtil.missingProperty("timeouts", "timeouts", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BingeUpNextConfiguration?) {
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
     * 46 is 21 prefix characters, plus 24 for the class name, plus one parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BingeUpNextConfiguration").append(')')
    }
}
