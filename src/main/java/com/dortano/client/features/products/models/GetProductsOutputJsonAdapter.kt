/*
 * Converts GetProductsOutput to and from a JSON object whose single key, accountPlans, is read and
 * written through the Moshi adapter for AccountPlans.
 */
package com.dortano.client.features.products.models

import com.dortano.client.feature.billing.models.AccountPlans
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetProductsOutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetProductsOutput>() {
    private val options = JsonReader.Options.of("accountPlans")
    private val accountPlansAdapter: JsonAdapter<AccountPlans> = moshi.adapter(AccountPlans::class.java, emptySet(),
        "accountPlans")

    override fun fromJson(reader: JsonReader): GetProductsOutput {
        // Stays null until the key is read, so absence can be detected after the loop; a repeated
        // key overwrites the earlier value.
        var accountPlans: AccountPlans? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here, while a missing key throws
                // missingProperty after endObject.
                0 -> accountPlans = accountPlansAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("accountPlans",
                        "accountPlans", reader)
            }
        }
        reader.endObject()
        return GetProductsOutput(
            accountPlans = accountPlans ?: throw MoshiUtil.missingProperty("accountPlans", "accountPlans", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetProductsOutput?) {
        // Null input throws; callers that need null output wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountPlans")
        accountPlansAdapter.toJson(writer, value_.accountPlans)
        writer.endObject()
    }

    /**
     * Capacity 39 matches the result length: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("GetProductsOutput").append(')') }
}
