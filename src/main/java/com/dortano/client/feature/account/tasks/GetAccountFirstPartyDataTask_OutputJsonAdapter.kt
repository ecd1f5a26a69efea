/*
 * Converts between JSON objects and GetAccountFirstPartyDataTask$Output by hand, streaming keys
 * through one Options table. fromJson collects each known key into a local, skips unknown ones,
 * then requires the flag before building the value. toJson writes all six keys back in a fixed
 * order. The String and Boolean adapters come from the Moshi instance at construction and are
 * reused for every call.
 */
package com.dortano.client.feature.account.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetAccountFirstPartyDataTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<`GetAccountFirstPartyDataTask$Output`>() {
    /**
     * Key order here fixes the indices matched in fromJson: firstname is 0 and
     * initialdatacapturecomplete is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("firstname", "lastname", "birthyear", "zipcode", "gender", "initialdatacapturecomplete"))
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "initialDataCaptureComplete")
    override fun fromJson(reader: JsonReader): `GetAccountFirstPartyDataTask$Output` {
        var firstName: String? = null
        var lastName: String? = null
        var birthYear: String? = null
        var zipcode: String? = null
        var gender: String? = null
        // Boxed so that null can mean the key never appeared, which is checked after the loop.
        var initialDataCaptureComplete: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any key not in options, and a repeated key simply overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> firstName = stringAdapter.fromJson(reader)
                1 -> lastName = stringAdapter.fromJson(reader)
                2 -> birthYear = stringAdapter.fromJson(reader)
                3 -> zipcode = stringAdapter.fromJson(reader)
                4 -> gender = stringAdapter.fromJson(reader)
                5 -> {
                    // A JSON null here is rejected at once, unlike the string keys, which accept
                    // null.
                    initialDataCaptureComplete = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "initialDataCaptureComplete",
                            "initialdatacapturecomplete",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"firstname":"A","extra":1} skips extra, then fails here because the flag key
        // was absent.
        if (initialDataCaptureComplete == null) {
            throw Util.missingProperty(
                "initialDataCaptureComplete",
                "initialdatacapturecomplete",
                reader
            )
        }
        return `GetAccountFirstPartyDataTask$Output`(
            firstName,
            lastName,
            birthYear,
            zipcode,
            gender,
            initialDataCaptureComplete
        )
    }

    override fun toJson(writer: JsonWriter, value_: `GetAccountFirstPartyDataTask$Output`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstname")
        // Null strings are passed to the adapter as they are, so whether the key appears in the
        // output depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastname")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("birthyear")
        stringAdapter.toJson(writer, value_.birthYear)
        writer.name("zipcode")
        stringAdapter.toJson(writer, value_.zipcode)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("initialdatacapturecomplete")
        booleanAdapter.toJson(writer, value_.initialDataCaptureComplete)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact length of the assembled text, so the builder never grows.
        val sb = StringBuilder("GeneratedJsonAdapter(GetAccountFirstPartyDataTask.Output)".length)
        sb.append("GeneratedJsonAdapter(").append("GetAccountFirstPartyDataTask.Output").append(')')
        return sb.toString()
    }
}
