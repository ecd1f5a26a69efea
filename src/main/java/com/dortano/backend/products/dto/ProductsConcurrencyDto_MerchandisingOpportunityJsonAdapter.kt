/*
 * Converts a merchandising opportunity to and from a JSON object with two required members,
 * "entitlements" and "context". Each member is handled by a nested adapter that Moshi supplies
 * once, at construction. Reading walks the object's keys, sends each known key to its nested
 * adapter and discards unknown keys. The result is built only after the object closes, so a key
 * that appears twice keeps its last value. Writing emits both members in a fixed order and refuses
 * a null root.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

internal class ProductsConcurrencyDto_MerchandisingOpportunityJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProductsConcurrencyDto.MerchandisingOpportunity>() {
    /**
     * selectName returns the indices 0 and 1 in this order, so the when branches in fromJson must
     * be renumbered if names are added or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entitlements", "context")

    private val entitlementsAdapter: JsonAdapter<ProductsConcurrencyDto.MerchandisingOpportunity.Entitlements> =
        moshi.adapter(ProductsConcurrencyDto.MerchandisingOpportunity.Entitlements::class.java,
                emptySet(), "entitlements")

    private val contextAdapter: JsonAdapter<ProductsConcurrencyDto.MerchandisingOpportunity.Context>
            = moshi.adapter(ProductsConcurrencyDto.MerchandisingOpportunity.Context::class.java,
            emptySet(), "context")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProductsConcurrencyDto.MerchandisingOpportunity {
        var entitlements:
                ProductsConcurrencyDto.MerchandisingOpportunity.Entitlements? = null
        var context: ProductsConcurrencyDto.MerchandisingOpportunity.Context? = null
        // Both locals start as null, so a null after the loop means the key never appeared and
        // missingProperty fires; an explicit JSON null is caught earlier, inside the loop, by
        // unexpectedNull.
        reader.beginObject()
        while (reader.hasNext())
        {
            // A result of -1 means the key is not in options; skipName then skipValue drop the key
            // and its whole value, nested objects included, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                {
                    entitlements = entitlementsAdapter.fromJson(reader)
                    if (entitlements == null)
                    throw MoshiUtil.unexpectedNull("entitlements", "entitlements", reader)
                }

                1 ->
                {
                    context = contextAdapter.fromJson(reader)
                    if (context == null)
                    throw MoshiUtil.unexpectedNull("context", "context", reader)
                }

                else ->
                {
                }
            }
        }

        reader.endObject()
        return ProductsConcurrencyDto.MerchandisingOpportunity(
                entitlements = entitlements ?: throw MoshiUtil.missingProperty("entitlements",
                        "entitlements", reader),
                context = context ?: throw MoshiUtil.missingProperty("context", "context",
                        reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ProductsConcurrencyDto.MerchandisingOpportunity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entitlements")
        entitlementsAdapter.toJson(writer, value_.entitlements)
        writer.name("context")
        contextAdapter.toJson(writer, value_.context)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(69) { append("GeneratedJsonAdapter(").append("ProductsConcurrencyDto.MerchandisingOpportunity").append(')') }

    }
}
