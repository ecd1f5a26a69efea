/*
 * Converts the Series part of a cast asset to and from a JSON object whose eight keys match its
 * eight nullable properties. fromJson walks the object once. It matches each name against options
 * and hands the value to one of two shared delegates, one for text and one for whole numbers.
 * toJson writes all eight names in a fixed order through the same delegates. Both directions
 * expect a JSON object and a non-null value, and leave null wrapping to the caller.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CastSessionCustomData_Asset_SeriesJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.Asset.Series>() {
    /**
     * The position of each name is its branch number in fromJson's when, so reordering or
     * inserting names here must be matched there, or values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("episodeAvailability", "episodeName", "episodeNumber", "providerSeriesId", "seasonNumber", "seasonCount", "seriesId", "smartCallToAction")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "episodeAvailability")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null reads as a null Int
     * instead of failing as a primitive.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "episodeNumber")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Asset.Series? {
        // beginObject throws if the next token is not an object, so a JSON array or a bare null
        // given for a Series fails here.
        reader.beginObject()
        // Every local starts null, so a key that never appears leaves its property null. For
        // example, {"episodeNumber":3,"extra":true} yields episodeNumber 3, skips extra and leaves
        // the other seven null.
        var episodeAvailability: String? = null
        var episodeName: String? = null
        var episodeNumber: Int? = null
        var providerSeriesId: String? = null
        var seasonNumber: Int? = null
        var seasonCount: Int? = null
        var seriesId: String? = null
        var smartCallToAction: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> episodeAvailability = stringAdapter.fromJson(reader)
                1 -> episodeName = stringAdapter.fromJson(reader)
                2 -> episodeNumber = integerAdapter.fromJson(reader)
                3 -> providerSeriesId = stringAdapter.fromJson(reader)
                4 -> seasonNumber = integerAdapter.fromJson(reader)
                5 -> seasonCount = integerAdapter.fromJson(reader)
                6 -> seriesId = stringAdapter.fromJson(reader)
                7 -> smartCallToAction = stringAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object for
        // whatever adapter called in.
        reader.endObject()
        return CastSessionCustomData.Asset.Series(
            episodeAvailability = episodeAvailability,
            episodeName = episodeName,
            episodeNumber = episodeNumber,
            providerSeriesId = providerSeriesId,
            seasonNumber = seasonNumber,
            seasonCount = seasonCount,
            seriesId = seriesId,
            smartCallToAction = smartCallToAction
        )
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Asset.Series?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is emitted even when its value is null; the writer's serializeNulls setting
        // decides whether those nulls appear in the output.
        writer.beginObject()
        writer.name("episodeAvailability")
        stringAdapter.toJson(writer, value_.episodeAvailability)
        writer.name("episodeName")
        stringAdapter.toJson(writer, value_.episodeName)
        writer.name("episodeNumber")
        integerAdapter.toJson(writer, value_.episodeNumber)
        writer.name("providerSeriesId")
        stringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("seasonNumber")
        integerAdapter.toJson(writer, value_.seasonNumber)
        writer.name("seasonCount")
        integerAdapter.toJson(writer, value_.seasonCount)
        writer.name("seriesId")
        stringAdapter.toJson(writer, value_.seriesId)
        writer.name("smartCallToAction")
        stringAdapter.toJson(writer, value_.smartCallToAction)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type for printing; 56 is only the initial buffer
     * capacity.
     */
    override fun toString(): String {
        return buildString(56) {
            append("GeneratedJsonAdapter(")
            append("CastSessionCustomData.Asset.Series")
            append(')')
        }
    }
}
