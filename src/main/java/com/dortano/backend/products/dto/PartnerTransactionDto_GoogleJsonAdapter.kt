/*
 * Reads and writes the PartnerTransactionDto subtype made of three String fields as a flat JSON
 * object. fromJson maps each key to an index through the options table: 0 is subscriptionId, 1 is
 * packageName and 2 is purchaseToken. It stores each value and checks all three for presence after
 * the object closes; a repeated key overwrites the earlier value. toJson writes the keys in that
 * same order.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class PartnerTransactionDto_GoogleJsonAdapter(moshi: Moshi) : JsonAdapter<PartnerTransactionDto.Google>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "packageName", "purchaseToken")

    /**
     * One String adapter serves all three fields; the "subscriptionId" argument is only the field
     * name Moshi puts in the error if no String adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subscriptionId")

    public override fun fromJson(reader: JsonReader): PartnerTransactionDto.Google {
        var subscriptionId: String? = null
        var packageName: String? = null
        var purchaseToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subscriptionId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subscriptionId", "subscriptionId", reader)
                1 -> packageName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("packageName", "packageName", reader)
                2 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("purchaseToken", "purchaseToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"subscriptionId":"a","packageName":"b"} gets through the loop but fails
        // here with a missing purchaseToken error.
        return PartnerTransactionDto.Google(
            subscriptionId = subscriptionId ?: throw MoshiUtil.missingProperty("subscriptionId", "subscriptionId", reader),
            packageName = packageName ?: throw MoshiUtil.missingProperty("packageName", "packageName", reader),
            purchaseToken = purchaseToken ?: throw MoshiUtil.missingProperty("purchaseToken", "purchaseToken", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PartnerTransactionDto.Google?) {
        // Callers that may hold null must use nullSafe(), which writes JSON null without reaching
        // this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value_.subscriptionId)
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value_.purchaseToken)
        writer.endObject()
    }

    public override fun toString(): String {
        // 50 is the 21-character prefix plus the 28-character type name plus the closing
        // parenthesis.
        val builder = StringBuilder(50).append("GeneratedJsonAdapter(")
        builder.append("PartnerTransactionDto.Google")
        return builder.append(')').toString()
    }
}
