/*
 * Converts the SessionOptions of a cast session to and from JSON, where type is required and the
 * other four properties are optional. fromJson matches each name against options and delegates
 * each value to a per-property adapter, including nested adapters for the vac and reporting
 * objects. type is checked twice: once for an explicit JSON null as it is read, and once after the
 * object ends for a key that never appeared. toJson writes all five names in a fixed order through
 * the same delegates.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class CastSessionCustomData_SessionOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.SessionOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "providerVariantId", "startPosition", "vac", "reporting")

    private val typeAdapter: JsonAdapter<CastSessionCustomData.SessionOptions.SessionType?> = moshi.adapter(CastSessionCustomData.SessionOptions.SessionType::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "providerVariantId")

    /**
     * A boxed Float keeps startPosition nullable, so a missing or null position stays null rather
     * than becoming 0.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "startPosition")

    private val vacAdapter: JsonAdapter<CastSessionCustomData.SessionOptions.Vac?> = moshi.adapter(CastSessionCustomData.SessionOptions.Vac::class.java, emptySet(), "vac")

    /**
     * The nested reporting object is read and written by whichever adapter Moshi resolves for
     * Reporting.
     */
    private val reportingAdapter: JsonAdapter<CastSessionCustomData.SessionOptions.Reporting?> = moshi.adapter(CastSessionCustomData.SessionOptions.Reporting::class.java, emptySet(), "reporting")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.SessionOptions? {
        reader.beginObject()
        var type: CastSessionCustomData.SessionOptions.SessionType? = null
        var providerVariantId: String? = null
        var startPosition: Float? = null
        var vac: CastSessionCustomData.SessionOptions.Vac? = null
        var reporting: CastSessionCustomData.SessionOptions.Reporting? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // An explicit "type": null fails here, with a message naming the property and
                    // the reader's path, before any later key is read.
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> providerVariantId = stringAdapter.fromJson(reader)
                2 -> startPosition = floatAdapter.fromJson(reader)
                3 -> vac = vacAdapter.fromJson(reader)
                4 -> reporting = reportingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Reached only when no type key was seen. For example, {"startPosition":12.5} throws here
        // after the whole object has been consumed, whereas {"type":null} already failed above.
        if (type == null) {
            throw MoshiUtil.missingProperty("type", "type", reader)
        }
        // The checks above let type be smart-cast to non-null, which this constructor needs; the
        // other four values pass through as read, null where absent.
        return CastSessionCustomData.SessionOptions(
            type = type,
            providerVariantId = providerVariantId,
            startPosition = startPosition,
            vac = vac,
            reporting = reporting
        )
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.SessionOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        // type is always non-null on a constructed value, so this name always carries a real
        // value.
        typeAdapter.toJson(writer, value_.type)
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("startPosition")
        floatAdapter.toJson(writer, value_.startPosition)
        writer.name("vac")
        vacAdapter.toJson(writer, value_.vac)
        writer.name("reporting")
        reportingAdapter.toJson(writer, value_.reporting)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(58) {
            append("GeneratedJsonAdapter(")
            append("CastSessionCustomData.SessionOptions")
            append(')')
        }
    }
}
