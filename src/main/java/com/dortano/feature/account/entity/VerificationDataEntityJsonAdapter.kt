/*
 * Converts VerificationDataEntity to and from a JSON object through Moshi, using one child adapter
 * per field type, all obtained once from the Moshi instance. fromJson walks the object's keys and
 * stores each matched value in a local. It skips unknown keys and builds the entity once endObject
 * has run. Only gracePeriodExpired must be present and non-null. toJson writes all three keys in
 * the same order as the options table.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class VerificationDataEntityJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationDataEntity>() {
    /**
     * The indices returned by selectName follow this order: 0 for the date, 1 for the duration and
     * 2 for the expired flag. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("gracePeriodDate", "gracePeriodDuration", "gracePeriodExpired")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gracePeriodDate")
    /**
     * javaObjectType asks Moshi for the boxed Integer adapter rather than the primitive one, so a
     * JSON null for gracePeriodDuration reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "gracePeriodDuration")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "gracePeriodExpired")

    override fun fromJson(reader: JsonReader): VerificationDataEntity {
        reader.beginObject()
        var gracePeriodDate: String? = null
        var gracePeriodDuration: Int? = null
        var gracePeriodExpired: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gracePeriodDate = stringAdapter.fromJson(reader)
                1 -> gracePeriodDuration = nullableIntAdapter.fromJson(reader)
                2 -> gracePeriodExpired = booleanAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("gracePeriodExpired", "gracePeriodExpired", reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"gracePeriodDate":null,"gracePeriodExpired":false,"x":1}, the result is (null,
        // null, false) and "x" is skipped. Drop gracePeriodExpired from that input and this throw
        // fires instead.
        if (gracePeriodExpired == null) {
            throw MoshiUtil.missingProperty("gracePeriodExpired", "gracePeriodExpired", reader)
        }
        return VerificationDataEntity(gracePeriodDate, gracePeriodDuration, gracePeriodExpired)
    }

    override fun toJson(writer: JsonWriter, value_: VerificationDataEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gracePeriodDate")
        stringAdapter.toJson(writer, value_.gracePeriodDate)
        writer.name("gracePeriodDuration")
        nullableIntAdapter.toJson(writer, value_.gracePeriodDuration)
        writer.name("gracePeriodExpired")
        booleanAdapter.toJson(writer, value_.gracePeriodExpired)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VerificationDataEntity)"
    }
}
