/*
 * Reads and writes ProcessTransactionBody as a JSON object whose one required key, transactions,
 * holds a list decoded element by element through a Moshi list adapter for TransactionDto. Other
 * keys are skipped when reading, and writing emits only that key.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class ProcessTransactionBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ProcessTransactionBody>() {

    override fun fromJson(reader: JsonReader): ProcessTransactionBody {
        var transactions: List<ProcessTransactionBody.TransactionDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, while an empty array gives an empty list and is
                // accepted.
                0 -> transactions = transactionsAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("transactions", "transactions", reader)
                else -> {
                    // selectName leaves an unknown name unread, so the name and then its value are
                    // skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If transactions never appeared, the local stays null and missingProperty is thrown after
        // the object is closed.
        return ProcessTransactionBody(
            transactions = transactions ?: throw MoshiUtil.missingProperty("transactions", "transactions", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProcessTransactionBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactions")
        transactionsAdapter.toJson(writer, value.transactions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProcessTransactionBody)"

    private val options: JsonReader.Options = JsonReader.Options.of("transactions")

    @Suppress("Warnings")
    private val transactionsAdapter: JsonAdapter<List<ProcessTransactionBody.TransactionDto>> = moshi.adapter<List<ProcessTransactionBody.TransactionDto>>(
        Types.newParameterizedType(
            List::class.java,
            ProcessTransactionBody.TransactionDto::class.java,
        ),
        emptySet(),
        "transactions",
    )
}
