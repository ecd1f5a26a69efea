/*
 * Converts the PartnerTransactionDto subtype that has userId and receiptIds to and from JSON. The
 * reader side loops until hasNext is false and acts on the index that selectName returns. Indexes
 * 0 and 1 fill their local, and -1 discards an unrecognised key together with its value.
 * Required-field checks run after endObject, and the writer side emits the two keys in options
 * order.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class PartnerTransactionDto_SamsungJsonAdapter(moshi: Moshi) : JsonAdapter<PartnerTransactionDto.Samsung>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "receiptIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "receiptIds")

    public override fun fromJson(reader: JsonReader): PartnerTransactionDto.Samsung {
        var userId: String? = null
        var receiptIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userId", "userId", reader)
                // If "receiptIds" appears twice, the second array replaces the first; nothing
                // merges them.
                1 -> receiptIds = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("receiptIds", "receiptIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a value of any depth, so an unknown nested object or
                    // array is dropped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missingProperty call throws JsonDataException naming the absent key and the
        // reader's path.
        return PartnerTransactionDto.Samsung(
            userId = userId ?: throw MoshiUtil.missingProperty("userId", "userId", reader),
            receiptIds = receiptIds ?: throw MoshiUtil.missingProperty("receiptIds", "receiptIds", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PartnerTransactionDto.Samsung?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("receiptIds")
        listOfStringAdapter.toJson(writer, value_.receiptIds)
        writer.endObject()
    }

    public override fun toString(): String {
        // 51 is the prefix's 21 characters, the 29-character type name and one for the
        // parenthesis.
        val builder = StringBuilder(51).append("GeneratedJsonAdapter(")
        builder.append("PartnerTransactionDto.Samsung")
        return builder.append(')').toString()
    }
}
