/*
 * Converts the Reporting options to and from JSON with three properties, two read as text and one
 * as a nested metadata object. fromJson records in a bit mask whether assetMetadata was present.
 * It then calls either the normal constructor or, when that key was absent, a reflective
 * constructor that lets Kotlin fill in the parameter's declared default. The reflective
 * constructor is looked up on the first such call and kept in cachedConstructor for later calls.
 * toJson writes all three names in a fixed order.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CastSessionCustomData_SessionOptions_ReportingJsonAdapter(moshi: Moshi) : JsonAdapter<CastSessionCustomData.SessionOptions.Reporting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoInitiate", "contentPlaybackSource", "assetMetadata")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "videoInitiate")

    private val metadataAdapter: JsonAdapter<CastSessionCustomData.SessionOptions.Reporting.ReportingMetadata?> = moshi.adapter(CastSessionCustomData.SessionOptions.Reporting.ReportingMetadata::class.java, emptySet(), "assetMetadata")

    @Volatile
    private var cachedConstructor: Constructor<CastSessionCustomData.SessionOptions.Reporting>? = null

    override fun fromJson(reader: JsonReader): CastSessionCustomData.SessionOptions.Reporting? {
        reader.beginObject()
        var videoInitiate: String? = null
        var contentPlaybackSource: String? = null
        var assetMetadata: CastSessionCustomData.SessionOptions.Reporting.ReportingMetadata? = null
        // -1 has every bit set, meaning every tracked parameter is missing; bit 2 (value 4) stands
        // for assetMetadata, the third constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> videoInitiate = stringAdapter.fromJson(reader)
                1 -> contentPlaybackSource = stringAdapter.fromJson(reader)
                2 -> {
                    assetMetadata = metadataAdapter.fromJson(reader)
                    // Clearing bit 2 turns -1 into -5 (0xFFFFFFFB). This also happens for an
                    // explicit JSON null, so that null is passed on instead of the default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were read: call the primary constructor directly
        if (mask0 == 0xFFFFFFFB.toInt()) {
            return CastSessionCustomData.SessionOptions.Reporting(
                videoInitiate = videoInitiate,
                contentPlaybackSource = contentPlaybackSource,
                assetMetadata = assetMetadata
            )
        }

        // Otherwise use the synthetic defaults constructor with the mask of missing parameters
        val localConstructor: Constructor<CastSessionCustomData.SessionOptions.Reporting>? =
            this.cachedConstructor
        // The parameter list must match the defaults constructor exactly: the three properties,
        // the int mask and the marker type. Adding or retyping a property without updating this
        // list makes the lookup throw NoSuchMethodException.
        val localConstructorVar = localConstructor ?: CastSessionCustomData.SessionOptions.Reporting::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            CastSessionCustomData.SessionOptions.Reporting.ReportingMetadata::class.java,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.cachedConstructor = localConstructorVar
        // For JSON without assetMetadata, mask0 is still -1, so bit 2 is set and the constructor
        // applies the declared default; the trailing null fills the marker parameter.
        return localConstructorVar.newInstance(videoInitiate, contentPlaybackSource, assetMetadata, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CastSessionCustomData.SessionOptions.Reporting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoInitiate")
        stringAdapter.toJson(writer, value_.videoInitiate)
        writer.name("contentPlaybackSource")
        stringAdapter.toJson(writer, value_.contentPlaybackSource)
        writer.name("assetMetadata")
        // A non-null assetMetadata is always written, so reading this output back takes the
        // direct-constructor branch.
        metadataAdapter.toJson(writer, value_.assetMetadata)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(68) {
            append("GeneratedJsonAdapter(")
            append("CastSessionCustomData.SessionOptions.Reporting")
            append(')')
        }
    }
}
