/*
 * Converts ServiceEntity to and from a JSON object through Moshi, handing each field to a child
 * adapter taken from the Moshi instance at construction. Reading matches keys against a fixed
 * options table and collects values in locals. The entity is built only after the object closes.
 * Writing always emits both keys in a fixed order.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ServiceEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceEntity>() {
    /**
     * selectName returns positions in this table, so 0 is serviceName and 1 is globalAccess.
     * Reordering these names means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceName", "globalAccess")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serviceName")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "globalAccess")

    override fun fromJson(reader: JsonReader): ServiceEntity {
        reader.beginObject()
        var serviceName: String? = null
        var globalAccess: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceName = stringAdapter.fromJson(reader)
                1 -> globalAccess = booleanAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("globalAccess", "globalAccess", reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after the whole object is read. {"serviceName":"a"} fails here,
        // while an explicit null for globalAccess has already failed at the elvis. If a key
        // appears twice, the last value wins.
        if (globalAccess == null) {
            throw MoshiUtil.missingProperty("globalAccess", "globalAccess", reader)
        }
        return ServiceEntity(serviceName, globalAccess)
    }

    override fun toJson(writer: JsonWriter, value_: ServiceEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceName")
        stringAdapter.toJson(writer, value_.serviceName)
        writer.name("globalAccess")
        booleanAdapter.toJson(writer, value_.globalAccess)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ServiceEntity)"
    }
}
