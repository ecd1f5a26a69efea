/*
 * Maps ProcessTransactionBody.TransactionDto to a JSON object holding one required key,
 * transaction, whose value is delegated to the PartnerTransactionDto adapter from Moshi. Parsing
 * ignores any other key and keeps the last value if transaction repeats; it fails on a JSON null
 * or an absent key.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ProcessTransactionBody_TransactionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProcessTransactionBody.TransactionDto>() {

    override fun fromJson(reader: JsonReader): ProcessTransactionBody.TransactionDto {
        var transaction: PartnerTransactionDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole transaction value, so the loop resumes at
                // the next key.
                0 -> transaction = transactionAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("transaction", "transaction", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProcessTransactionBody.TransactionDto(
            transaction = transaction ?: throw MoshiUtil.missingProperty("transaction", "transaction", reader),
        )
    }

    /**
     * Null is rejected rather than written; callers needing null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ProcessTransactionBody.TransactionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transaction")
        transactionAdapter.toJson(writer, value.transaction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProcessTransactionBody.TransactionDto)"

    private val options: JsonReader.Options = JsonReader.Options.of("transaction")

    /**
     * Looked up once per adapter instance and reused for every read and write.
     */
    @Suppress("Warnings")
    private val transactionAdapter: JsonAdapter<PartnerTransactionDto> = moshi.adapter<PartnerTransactionDto>(
        PartnerTransactionDto::class.java,
        emptySet(),
        "transaction",
    )
}
