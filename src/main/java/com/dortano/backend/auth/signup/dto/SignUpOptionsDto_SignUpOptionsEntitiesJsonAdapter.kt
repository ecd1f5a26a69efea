package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "RedundantVisibilityModifier"
)
/**
 * Maps SignUpOptionsEntities to an object with one required "entities" list and ignores any other
 * keys.
 */
internal class SignUpOptionsDto_SignUpOptionsEntitiesJsonAdapter(moshi: Moshi) :
        JsonAdapter<SignUpOptionsDto.SignUpOptionsEntities>() {

    private val options: JsonReader.Options = JsonReader.Options.of("entities")

    private val entitiesAdapter: JsonAdapter<List<SignUpOptionsDto.SignUpEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    SignUpOptionsDto.SignUpEntity::class.java), emptySet(), "entities")

    override fun fromJson(reader: JsonReader): SignUpOptionsDto.SignUpOptionsEntities {
        var entities: List<SignUpOptionsDto.SignUpEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "entities" fails here instead of becoming an empty list.
                0 -> entities =
                        entitiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entities",
                                "entities", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "entities", including {}, fails here, after the whole object has been
        // read.
        return SignUpOptionsDto.SignUpOptionsEntities(
                entities = entities ?: throw Util.missingProperty("entities", "entities", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpOptionsDto.SignUpOptionsEntities?) {
        // Callers that need null written must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entities")
        entitiesAdapter.toJson(writer, value_.entities)
        writer.endObject()
    }

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("SignUpOptionsDto.SignUpOptionsEntities").append(')')
    }
}
