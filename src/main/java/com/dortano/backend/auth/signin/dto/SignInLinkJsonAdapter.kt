/*
 * Reads and writes SignInLink as a JSON object with the keys id, rel and href. fromJson collects
 * each known key into a local, skips any other key along with its value, and builds the link once
 * the object closes. toJson writes all three keys in that order. id and href share a single String
 * adapter, and rel uses a List<String> adapter built from a parameterized type.
 */
package com.dortano.backend.auth.signin.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SignInLinkJsonAdapter(moshi: Moshi) : JsonAdapter<SignInLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rel", "href")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val relAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rel"
    )

    override fun fromJson(reader: JsonReader): SignInLink {
        reader.beginObject()
        var id: String? = null
        var rel: List<String>? = null
        var href: String? = null
        while (reader.hasNext()) {
            // Index 0, 1 or 2 follows the order given in options, and -1 means the key is not
            // listed there.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> rel = relAdapter.fromJson(reader)
                2 -> href = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignInLink(
            id = id,
            rel = rel,
            href = href
        )
    }

    override fun toJson(writer: JsonWriter, value: SignInLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("rel")
        relAdapter.toJson(writer, value.rel)
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of the result: 21 for the prefix, 10 for SignInLink and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SignInLink").append(')')
    }
}
