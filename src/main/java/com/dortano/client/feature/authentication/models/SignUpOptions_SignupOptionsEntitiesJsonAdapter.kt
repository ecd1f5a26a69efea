/*
 * Converts the wrapper that holds the list of sign-up entities to and from JSON. fromJson reads
 * only the entities key and passes each element to the adapter Moshi supplies for SignupEntity. It
 * rejects an entities value that is missing or null, and toJson writes that single key.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class SignUpOptions_SignupOptionsEntitiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignUpOptions.SignupOptionsEntities>() {

    private val options: JsonReader.Options = JsonReader.Options.of("entities")

    /**
     * Built from the parameterized type List<SignupEntity>, so Moshi returns an adapter for a list
     * of entities rather than for a raw List.
     */
    private val entitiesAdapter: JsonAdapter<List<SignUpOptions.SignupEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SignUpOptions.SignupEntity::class.java), emptySet(), "entities")

    override fun fromJson(reader: JsonReader): SignUpOptions.SignupOptionsEntities {
        reader.beginObject()
        var entities: List<SignUpOptions.SignupEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only JSON null or an absent
                // key fails.
                0 -> entities = entitiesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("entities", "entities", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpOptions.SignupOptionsEntities(
            entities = entities ?: throw MoshiUtil.missingProperty("entities", "entities", reader)
        )
    }

    /**
     * Throws on a null wrapper; wrap the adapter with nullSafe() where the wrapper can be null.
     */
    override fun toJson(writer: JsonWriter, value_: SignUpOptions.SignupOptionsEntities?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entities")
        entitiesAdapter.toJson(writer, value_.entities)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SignUpOptions.SignupOptionsEntities)"
}
