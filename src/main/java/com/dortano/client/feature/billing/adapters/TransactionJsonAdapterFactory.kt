/*
 * Supports writing PartnerTransaction only, because fromJson always throws NotImplementedError.
 * When writing, Moshi passes in the Google and Amazon subtype adapters as parameters. Each value
 * is dispatched to one of them by its runtime subtype, and null is written as JSON null.
 */
package com.dortano.client.feature.billing.adapters

import com.dortano.client.feature.billing.models.PartnerTransaction
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

@Suppress("UNUSED")
internal object TransactionJsonAdapterFactory {

    @FromJson
    fun fromJson(reader: JsonReader): PartnerTransaction =
        throw NotImplementedError("Since this is an input class we'll never need to read it from JSON")

    @ToJson
    fun toJson(
        writer: JsonWriter,
        partnerTransaction: PartnerTransaction?,
        googleAdapter: JsonAdapter<PartnerTransaction.Google>,
        amazonAdapter: JsonAdapter<PartnerTransaction.Amazon>
    ) {
        when (partnerTransaction) {
            null -> writer.nullValue()
            is PartnerTransaction.Google -> googleAdapter.toJson(writer, partnerTransaction)
            is PartnerTransaction.Amazon -> amazonAdapter.toJson(writer, partnerTransaction)
        }
    }
}
