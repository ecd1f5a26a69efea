/*
 * Reads and writes the context part of a merchandising opportunity, a JSON object whose only
 * recognised member is the required string "clientMoment". fromJson loops over the keys, skips any
 * it does not know, and rejects the object if clientMoment is null or absent; toJson writes that
 * single member back.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

internal class
ProductsConcurrencyDto_MerchandisingOpportunity_ContextJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProductsConcurrencyDto.MerchandisingOpportunity.Context>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clientMoment")

    private val clientMomentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "clientMoment")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader):
            ProductsConcurrencyDto.MerchandisingOpportunity.Context {
        // Stays null until the key is read; for example {"other":1} leaves it null and the return
        // throws missingProperty, while {"clientMoment":null} throws unexpectedNull inside the
        // loop.
        var clientMoment: String? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(options)) {
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                {
                    clientMoment = clientMomentAdapter.fromJson(reader)
                    if (clientMoment == null)
                    throw MoshiUtil.unexpectedNull("clientMoment", "clientMoment", reader)
                }

                else ->
                {
                }
            }
        }

        reader.endObject()
        return ProductsConcurrencyDto.MerchandisingOpportunity.Context(
                clientMoment = clientMoment ?: throw MoshiUtil.missingProperty("clientMoment",
                        "clientMoment", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
            value_: ProductsConcurrencyDto.MerchandisingOpportunity.Context?) {
        // Callers that may hold a null context must wrap this adapter with nullSafe(), which
        // writes JSON null instead of reaching this throw.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientMoment")
        clientMomentAdapter.toJson(writer, value_.clientMoment)
        writer.endObject()
    }

    override fun toString(): String {
        // The 77 is only the starting capacity of the builder, not a limit on the length of the
        // label.
        return buildString(77) { append("GeneratedJsonAdapter(").append("ProductsConcurrencyDto.MerchandisingOpportunity.Context").append(')') }

    }
}
