/*
 * Converts ProcessTransactionTask.Input to and from a JSON object. The Kotlin property
 * partnerTransaction is stored under the key "transaction", and partner is stored under "partner".
 * fromJson accepts the keys in any order and skips unknown keys. It throws when a key holds null
 * or is missing, and its errors name both the property and the JSON key. toJson rejects a null
 * input and writes both keys in a fixed order, each through an adapter that is looked up once per
 * instance.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.PartnerTransaction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ProcessTransactionTask_InputJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProcessTransactionTask.Input>() {
    /**
     * These are JSON keys, not property names; index 0 is "transaction" and 1 is "partner",
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transaction", "partner")

    private val partnerTransactionAdapter: JsonAdapter<PartnerTransaction> =
        moshi.adapter(PartnerTransaction::class.java, emptySet(), "partnerTransaction")

    /**
     * Plain string adapter for the partner name; an empty string passes through unchanged, since
     * only null is rejected.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "partner")

    override fun fromJson(reader: JsonReader): ProcessTransactionTask.Input {
        // Null means the key has not been seen yet; a repeated key replaces the earlier value.
        var partnerTransaction: PartnerTransaction? = null
        var partner: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names both the property and the JSON key, so a report points at
                // "transaction" in the payload.
                0 -> partnerTransaction = partnerTransactionAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("partnerTransaction", "transaction", reader)
                1 -> partner = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("partner", "partner", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the closing brace, so a payload with just "partner" fails
        // here on "transaction".
        return ProcessTransactionTask.Input(
            partnerTransaction = partnerTransaction ?: throw
            MoshiUtil.missingProperty("partnerTransaction", "transaction", reader),
            partner = partner ?: throw MoshiUtil.missingProperty("partner", "partner", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProcessTransactionTask.Input?) {
        if (value_ == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key written is "transaction", not the property name, so that output round-trips
        // through fromJson.
        writer.name("transaction")
        partnerTransactionAdapter.toJson(writer, value_.partnerTransaction)
        writer.name("partner")
        stringAdapter.toJson(writer, value_.partner)
        writer.endObject()
    }

    /**
     * The capacity 50 matches the exact length of the resulting text, so the builder never grows.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ProcessTransactionTask.Input").append(')')
    }
}
