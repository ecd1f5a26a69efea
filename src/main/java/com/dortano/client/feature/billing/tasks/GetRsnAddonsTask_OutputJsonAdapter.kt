/*
 * Reads and writes GetRsnAddonsTask.Output as a JSON object whose one required key, accountPlans,
 * holds an AccountPlans value. The nested value is handed to the AccountPlans adapter that Moshi
 * supplies at construction. This class therefore handles only the outer braces, key matching, and
 * the null and missing-key checks. toJson mirrors this by writing the single key and delegating
 * again.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.AccountPlans
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class GetRsnAddonsTask_OutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRsnAddonsTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountPlans")

    /**
     * Looked up once per adapter instance and reused on every call; the nested object's format is
     * decided entirely by this delegate.
     */
    private val accountPlansAdapter: JsonAdapter<AccountPlans> =
        moshi.adapter(
            AccountPlans::class.java,
            emptySet(),
            "accountPlans"
        )

    override fun fromJson(reader: JsonReader): GetRsnAddonsTask.Output {
        var accountPlans: AccountPlans? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountPlans = accountPlansAdapter.fromJson(reader)
                    // "accountPlans": null throws here straight away instead of waiting for the
                    // missing-key check below.
                    if (accountPlans == null) {
                        throw MoshiUtil.unexpectedNull(
                            "accountPlans", "accountPlans", reader
                        )
                    }
                }

                -1 -> {
                    // Any other key is skipped whole, even when its value is a nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()

        // accountPlans is still null here only when the key never appeared, which raises a
        // missing-property JsonDataException.
        return GetRsnAddonsTask.Output(
            accountPlans = accountPlans ?: throw MoshiUtil.missingProperty(
                "accountPlans", "accountPlans", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetRsnAddonsTask.Output?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("accountPlans")
        accountPlansAdapter.toJson(writer, value_.accountPlans)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(22 + "GetRsnAddonsTask.Output".length) {
            append("GeneratedJsonAdapter(")
                .append("GetRsnAddonsTask.Output")
            append(')')
        }
}
