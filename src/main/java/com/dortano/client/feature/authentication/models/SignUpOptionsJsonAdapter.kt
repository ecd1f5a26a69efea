/*
 * Maps a JSON object with an "entities" array to a SignUpOptions value and back. Each array
 * element is handled by the adapter the supplied Moshi resolves for the element type. fromJson
 * reads the names in order and skips any it does not know. It builds the result only after
 * endObject, so a missing or null "entities" fails the whole read.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class SignUpOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpOptions>() {
    /**
     * Lets selectName match "entities" as index 0; every other name comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entities")

    private val entitiesAdapter: JsonAdapter<List<SignUpOptions.SignupOptionsEntities>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SignUpOptions.SignupOptionsEntities::class.java), emptySet(), "entities")

    override fun toString(): String = "GeneratedJsonAdapter(SignUpOptions)"

    override fun fromJson(reader: JsonReader): SignUpOptions {
        // Stays null until the key is read, so null after the loop means the key never appeared. A
        // repeated key overwrites the earlier value: {"entities":[x],"entities":[]} yields an
        // empty list.
        var entities: List<SignUpOptions.SignupOptionsEntities>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entities =
                    entitiesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("entities", "entities", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpOptions(entities = entities ?: throw MoshiUtil.missingProperty("entities", "entities", reader))
    }

    /**
     * Always writes exactly one name, "entities", and leaves element encoding to entitiesAdapter.
     */
    override fun toJson(writer: JsonWriter, value: SignUpOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entities")
        entitiesAdapter.toJson(writer, value.entities)
        writer.endObject()
    }
}
