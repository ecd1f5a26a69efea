/*
 * Converts the entitlements part of a merchandising opportunity, a JSON object of three required
 * string arrays: accountSegments, discoveryContentSegments and playableContentSegments. One
 * List<String> adapter from Moshi serves all three fields, since they share one type. fromJson
 * collects each array as its key appears and skips unknown keys. It rejects an explicit null at
 * once and an absent key after the object ends. toJson writes the three arrays back in the same
 * fixed order.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

internal class
ProductsConcurrencyDto_MerchandisingOpportunity_EntitlementsJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProductsConcurrencyDto.MerchandisingOpportunity.Entitlements>() {
    // The order here fixes the selectName indices 0, 1 and 2 used below; reordering these names
    // without changing the branches would put arrays into the wrong fields.
    private val options: JsonReader.Options = JsonReader.Options.of("accountSegments",
            "discoveryContentSegments", "playableContentSegments")

    // "accountSegments" is only the field name Moshi reports if it cannot find an adapter; this
    // one instance reads and writes all three list fields.
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "accountSegments")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader):
            ProductsConcurrencyDto.MerchandisingOpportunity.Entitlements {
        // Null here means the key has not been seen yet; an empty JSON array [] is valid and
        // yields an empty list, not a missing-property error.
        var accountSegments: List<String>? = null
        var discoveryContentSegments: List<String>? = null
        var playableContentSegments: List<String>? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            // Duplicate keys are not rejected: a second "accountSegments" overwrites the first
            // list.
            when (reader.selectName(options)) {
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                {
                    accountSegments = stringListAdapter.fromJson(reader)
                    if (accountSegments == null)
                    throw MoshiUtil.unexpectedNull("accountSegments", "accountSegments", reader)
                }

                1 ->
                {
                    discoveryContentSegments = stringListAdapter.fromJson(reader)
                    if (discoveryContentSegments == null)
                    throw MoshiUtil.unexpectedNull("discoveryContentSegments",
                            "discoveryContentSegments", reader)
                }

                2 ->
                {
                    playableContentSegments = stringListAdapter.fromJson(reader)
                    if (playableContentSegments == null)
                    throw MoshiUtil.unexpectedNull("playableContentSegments",
                            "playableContentSegments", reader)
                }

                else ->
                {
                }
            }
        }

        reader.endObject()
        // Missing keys are checked in declaration order, so an object lacking several arrays
        // reports only the first absent one; for example {"playableContentSegments":[]} fails on
        // accountSegments.
        return ProductsConcurrencyDto.MerchandisingOpportunity.Entitlements(
                accountSegments = accountSegments ?: throw MoshiUtil.missingProperty("accountSegments",
                        "accountSegments", reader),
                discoveryContentSegments = discoveryContentSegments ?: throw MoshiUtil.missingProperty("discoveryContentSegments",
                        "discoveryContentSegments", reader),
                playableContentSegments = playableContentSegments ?: throw MoshiUtil.missingProperty("playableContentSegments",
                        "playableContentSegments", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
            value_: ProductsConcurrencyDto.MerchandisingOpportunity.Entitlements?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountSegments")
        stringListAdapter.toJson(writer, value_.accountSegments)
        writer.name("discoveryContentSegments")
        stringListAdapter.toJson(writer, value_.discoveryContentSegments)
        writer.name("playableContentSegments")
        stringListAdapter.toJson(writer, value_.playableContentSegments)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(82) { append("GeneratedJsonAdapter(").append("ProductsConcurrencyDto.MerchandisingOpportunity.Entitlements").append(')') }

    }
}
