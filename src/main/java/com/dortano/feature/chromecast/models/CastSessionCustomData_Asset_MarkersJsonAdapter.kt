/*
 * Converts CastSessionCustomData.Asset.Markers to and from a JSON object of nine numeric fields
 * covering credits, intro and recap points. One shared adapter reads and writes every field as a
 * nullable Float, so the class is a straight key-to-argument mapping. fromJson fills nine locals
 * by key index and passes them by position to the constructor, and toJson writes the nine keys
 * back in the same order. A key missing from the input yields null for that field.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CastSessionCustomData_Asset_MarkersJsonAdapter(moshi: Moshi) :
JsonAdapter<CastSessionCustomData.Asset.Markers>() {

    /**
     * selectName returns the index in this list, so branches 0 through 8 in fromJson must stay in
     * step with it; inserting a key in the middle would shift every later branch onto the wrong
     * local.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startOfCredits", "startOfIntro", "endOfIntro", "hideSkipIntro", "skipPointIntro", "startOfRecap", "endOfRecap", "hideSkipRecap", "skipPointRecap")

    /**
     * Using javaObjectType yields the boxed Float adapter for the nullable fields, and the
     * hideSkip fields go through this float adapter as well.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "startOfCredits")

    override fun fromJson(reader: JsonReader): CastSessionCustomData.Asset.Markers {
        reader.beginObject()
        var startOfCredits: Float? = null
        var startOfIntro: Float? = null
        var endOfIntro: Float? = null
        var hideSkipIntro: Float? = null
        var skipPointIntro: Float? = null
        var startOfRecap: Float? = null
        var endOfRecap: Float? = null
        var hideSkipRecap: Float? = null
        var skipPointRecap: Float? = null
        while (reader.hasNext()) {
            // For example, {"endOfIntro": 42.5, "x": 1} hits index 2 and sets endOfIntro to 42.5,
            // while "x" returns -1 and is skipped; the other eight values stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> startOfCredits = floatAdapter.fromJson(reader)
                1 -> startOfIntro = floatAdapter.fromJson(reader)
                2 -> endOfIntro = floatAdapter.fromJson(reader)
                3 -> hideSkipIntro = floatAdapter.fromJson(reader)
                4 -> skipPointIntro = floatAdapter.fromJson(reader)
                5 -> startOfRecap = floatAdapter.fromJson(reader)
                6 -> endOfRecap = floatAdapter.fromJson(reader)
                7 -> hideSkipRecap = floatAdapter.fromJson(reader)
                8 -> skipPointRecap = floatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The values are passed by position, so the order here must match the Markers
        // constructor's parameter order.
        return CastSessionCustomData.Asset.Markers(startOfCredits, startOfIntro, endOfIntro, hideSkipIntro, skipPointIntro, startOfRecap, endOfRecap, hideSkipRecap, skipPointRecap)
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.Asset.Markers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startOfCredits")
        floatAdapter.toJson(writer, value_.startOfCredits)
        writer.name("startOfIntro")
        floatAdapter.toJson(writer, value_.startOfIntro)
        writer.name("endOfIntro")
        floatAdapter.toJson(writer, value_.endOfIntro)
        writer.name("hideSkipIntro")
        floatAdapter.toJson(writer, value_.hideSkipIntro)
        writer.name("skipPointIntro")
        floatAdapter.toJson(writer, value_.skipPointIntro)
        writer.name("startOfRecap")
        floatAdapter.toJson(writer, value_.startOfRecap)
        writer.name("endOfRecap")
        floatAdapter.toJson(writer, value_.endOfRecap)
        writer.name("hideSkipRecap")
        floatAdapter.toJson(writer, value_.hideSkipRecap)
        writer.name("skipPointRecap")
        floatAdapter.toJson(writer, value_.skipPointRecap)
        writer.endObject()
    }

    /**
     * Capacity 57 is a 21-character prefix, a 35-character type name and 1 for ')'.
     */
    override fun toString(): String {
        return StringBuilder(57).append("GeneratedJsonAdapter(").append("CastSessionCustomData.Asset.Markers")
            .append(')').toString()
    }
}
