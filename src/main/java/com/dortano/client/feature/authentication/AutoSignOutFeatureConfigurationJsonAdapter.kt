/*
 * Decodes and encodes AutoSignOutFeatureConfiguration with Moshi, passing the statusCodes array to
 * a List adapter built from the Moshi instance. fromJson reads names one by one and hands the
 * matching value to that adapter. It skips any unknown key along with its value, and constructs
 * the object only once the whole object is consumed. toJson writes the single key and its array.
 */
package com.dortano.client.feature.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AutoSignOutFeatureConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AutoSignOutFeatureConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("statusCodes")

    /**
     * The element type is the boxed Integer because list elements are objects. Asking for the
     * parameterized List<Integer> type makes Moshi supply its collection adapter, which reads each
     * array element as an Int.
     */
    private val listOfIntegerAdapter: JsonAdapter<List<Int>> =
        moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Integer::class.javaObjectType), emptySet(), "statusCodes")

    public override fun fromJson(reader: JsonReader): AutoSignOutFeatureConfiguration {
        var statusCodes: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws, while an empty array [] is accepted and yields an
                // empty list.
                0 -> statusCodes = listOfIntegerAdapter.fromJson(reader) ?: throw unexpectedNull("statusCodes", "statusCodes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoSignOutFeatureConfiguration(
            statusCodes = statusCodes ?: throw missingProperty("statusCodes", "statusCodes", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AutoSignOutFeatureConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCodes")
        listOfIntegerAdapter.toJson(writer, value_.statusCodes)
        writer.endObject()
    }

    /**
     * 53 is the exact length of the result: 21 for the prefix, 31 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("AutoSignOutFeatureConfiguration").append(')')
    }
}
