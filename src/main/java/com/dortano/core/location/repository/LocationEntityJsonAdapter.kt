/*
 * Converts LocationEntity to and from a JSON object keyed latitude, longitude and expiresOn.
 * fromJson accepts the keys in any order and passes each value to a Double or Instant adapter
 * taken from Moshi at construction. It builds the entity only after the object closes. toJson
 * writes the three keys back in a fixed order.
 */
package com.dortano.core.location.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.Instant

/**
 * [JsonAdapter] for [LocationEntity].
 */
public class LocationEntityJsonAdapter(moshi: Moshi) : JsonAdapter<LocationEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "expiresOn")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")
    /**
     * Moshi has no built-in Instant adapter, so the Moshi passed in must supply one or
     * construction fails.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "expiresOn")

    override fun fromJson(reader: JsonReader): LocationEntity {
        var latitude: Double? = null
        var longitude: Double? = null
        var expiresOn: Instant? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("longitude", "longitude", reader)
                2 -> expiresOn = instantAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("expiresOn", "expiresOn", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key present with null fails inside the loop as unexpectedNull. A key never seen fails
        // here as missingProperty; for example, an object holding only latitude and longitude
        // stops at expiresOn. A repeated key keeps its last value.
        return LocationEntity(
            latitude = latitude ?: throw MoshiUtil.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw MoshiUtil.missingProperty("longitude", "longitude", reader),
            expiresOn = expiresOn ?: throw MoshiUtil.missingProperty("expiresOn", "expiresOn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationEntity?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("expiresOn")
        instantAdapter.toJson(writer, value_.expiresOn)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocationEntity)"
}
