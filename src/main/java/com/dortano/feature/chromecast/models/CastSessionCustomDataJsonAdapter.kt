/*
 * Converts CastSessionCustomData to and from a JSON object with six known keys, handing each
 * nested value to an adapter obtained from the Moshi instance passed to the constructor. fromJson
 * reads keys in any order into local variables and builds the object only after the closing brace,
 * so every key has been seen before any check runs. Only format must be present and non-null. The
 * other five may be absent or null and become null. toJson writes all six names in a fixed order
 * and relies on the nested adapters for each value.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class CastSessionCustomDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CastSessionCustomData>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this order and a new key needs a matching index there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "asset",
            "context",
            "sessionItem",
            "user",
            "abTesting",
            "format",
        )

    private val assetAdapter: JsonAdapter<CastSessionCustomData.Asset> =
        moshi.adapter(CastSessionCustomData.Asset::class.java, emptySet(), "asset")

    private val contextAdapter: JsonAdapter<CastSessionCustomData.Context> =
        moshi.adapter(CastSessionCustomData.Context::class.java, emptySet(), "context")

    private val sessionItemAdapter: JsonAdapter<CastSessionCustomData.SessionOptions> =
        moshi.adapter(CastSessionCustomData.SessionOptions::class.java, emptySet(), "sessionItem")

    private val userAdapter: JsonAdapter<ChromecastUser> =
        moshi.adapter(ChromecastUser::class.java, emptySet(), "user")

    private val abTestingAdapter: JsonAdapter<CastSessionCustomData.AbTesting> =
        moshi.adapter(CastSessionCustomData.AbTesting::class.java, emptySet(), "abTesting")

    private val formatAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "format")

    override fun fromJson(reader: JsonReader): CastSessionCustomData {
        var asset: CastSessionCustomData.Asset? = null
        var context: CastSessionCustomData.Context? = null
        var sessionItem: CastSessionCustomData.SessionOptions? = null
        var user: ChromecastUser? = null
        var abTesting: CastSessionCustomData.AbTesting? = null
        var format: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Options lets the reader match the name against the prepared list without allocating
            // a String for known keys.
            when (reader.selectName(options)) {
                0 -> asset = assetAdapter.fromJson(reader)
                1 -> context = contextAdapter.fromJson(reader)
                2 -> sessionItem = sessionItemAdapter.fromJson(reader)
                3 -> user = userAdapter.fromJson(reader)
                4 -> abTesting = abTestingAdapter.fromJson(reader)
                // A JSON null for format fails at once with unexpectedNull, while a missing format
                // is reported later, after the whole object has been read.
                5 -> format = formatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("format", "format", reader)
                -1 -> {
                    // A -1 from selectName leaves the unknown name unread, so the name and then
                    // its value must both be skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The five optional properties pass through as null when absent. For example,
        // {"format":"x"} yields an object whose only non-null property is format.
        return CastSessionCustomData(
            asset = asset,
            context = context,
            sessionItem = sessionItem,
            user = user,
            abTesting = abTesting,
            format = format ?: throw MoshiUtil.missingProperty("format", "format", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CastSessionCustomData?,
    ) {
        // The adapter refuses a null root value and points to nullSafe() for callers that need to
        // write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null nested property is written as a JSON null after its name. With the JsonWriter
        // default of serializeNulls off, Moshi drops both the name and the value.
        writer.beginObject()
        writer.name("asset")
        assetAdapter.toJson(writer, value.asset)
        writer.name("context")
        contextAdapter.toJson(writer, value.context)
        writer.name("sessionItem")
        sessionItemAdapter.toJson(writer, value.sessionItem)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("abTesting")
        abTestingAdapter.toJson(writer, value.abTesting)
        writer.name("format")
        formatAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CastSessionCustomData"})"
}
