/*
 * Converts the JSON object for AddPersonaTask.Output to and from its Kotlin form with Moshi.
 * fromJson walks the object once. It matches each key against the options table and hands values
 * to a list adapter or to one shared Boolean adapter. It builds Output only after the closing
 * brace, once each of the four keys has been seen. toJson writes the same four keys in a fixed
 * order. Both adapters are fetched from the Moshi instance once, in the constructor, and reused on
 * every call.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddPersonaTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<AddPersonaTask.Output>() {
    /**
     * A name's position in this list is the index selectName returns, so the when branches 0 to 3
     * in fromJson must stay in the same order as these names.
     */
    private val options = JsonReader.Options.of("personas", "allowProfileCreation", "isFirstTimeSetup", "isFailover")
    private val personasAdapter = moshi.adapter<List<Persona>>(
        Types.newParameterizedType(List::class.java, Persona::class.java),
        emptySet(),
        "personas"
    )
    /**
     * This one adapter instance is reused for allowProfileCreation, isFirstTimeSetup and
     * isFailover.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "allowProfileCreation")

    override fun fromJson(reader: JsonReader): AddPersonaTask.Output {
        // Each field starts as null, so after the loop a null means the key never appeared; a
        // repeated key simply overwrites the earlier value.
        var personas: List<Persona>? = null
        var allowProfileCreation: Boolean? = null
        var isFirstTimeSetup: Boolean? = null
        var isFailover: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value fails here with unexpectedNull,
                    // which is a separate error from the missingProperty raised below for an
                    // absent key.
                    personas = personasAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "personas",
                        "personas",
                        reader
                    )
                }

                1 -> {
                    allowProfileCreation = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "allowProfileCreation",
                        "allowProfileCreation",
                        reader
                    )
                }

                2 -> {
                    isFirstTimeSetup = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isFirstTimeSetup",
                        "isFirstTimeSetup",
                        reader
                    )
                }

                3 -> {
                    isFailover = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isFailover",
                        "isFailover",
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
        // For example, {"personas": [], "allowProfileCreation": true, "isFirstTimeSetup": false}
        // gets through the loop but throws missingProperty for isFailover here.
        return AddPersonaTask.Output(
            personas = personas ?: throw missingProperty("personas", "personas", reader),
            allowProfileCreation = allowProfileCreation ?: throw missingProperty(
                "allowProfileCreation",
                "allowProfileCreation",
                reader
            ),
            isFirstTimeSetup = isFirstTimeSetup ?: throw missingProperty(
                "isFirstTimeSetup",
                "isFirstTimeSetup",
                reader
            ),
            isFailover = isFailover ?: throw missingProperty("isFailover", "isFailover", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value_: AddPersonaTask.Output?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personas")
        personasAdapter.toJson(writer, value_.personas)
        writer.name("allowProfileCreation")
        booleanAdapter.toJson(writer, value_.allowProfileCreation)
        writer.name("isFirstTimeSetup")
        booleanAdapter.toJson(writer, value_.isFirstTimeSetup)
        writer.name("isFailover")
        booleanAdapter.toJson(writer, value_.isFailover)
        writer.endObject()
    }


    /**
     * Names this adapter in debug output; the number passed to buildString is only the builder's
     * initial capacity.
     */
    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("AddPersonaTask.Output")
            append(')')
        }
    }
}
