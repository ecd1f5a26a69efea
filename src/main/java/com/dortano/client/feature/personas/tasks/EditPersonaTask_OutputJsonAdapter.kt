/*
 * Converts the edit-persona result between JSON and `EditPersonaTask$Output`, which holds a list
 * of Persona values and three boolean flags. fromJson collects each known key into a nullable
 * local and builds the object only after the whole JSON object is read, so all four keys are
 * required and none may be null. toJson writes the four keys in a fixed order, passing the list to
 * the Persona list adapter and the flags to one shared boolean adapter.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
public class EditPersonaTask_OutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<`EditPersonaTask$Output`>() {
    /**
     * Positions 0 to 3 must stay in step with the when branches in fromJson and with the
     * constructor arguments below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("personas",
            "allowProfileCreation", "isFirstTimeSetup", "isFailover")

    /**
     * Built once from a parameterized List<Persona> type so that the element type survives
     * erasure; the Persona adapter comes from the same Moshi instance.
     */
    private val listOfPersonaAdapter: JsonAdapter<List<Persona>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Persona::class.java),
            emptySet(), "personas")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "allowProfileCreation")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("EditPersonaTask.Output").append(')')
    }

    override fun fromJson(reader: JsonReader): `EditPersonaTask$Output` {
        reader.beginObject()
        var personas: List<Persona>? = null
        var allowProfileCreation: Boolean? = null
        var isFirstTimeSetup: Boolean? = null
        var isFailover: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a key that is present fails here and names the field,
                // rather than failing later as a missing property.
                0 -> personas = listOfPersonaAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("personas", "personas",
                            reader)
                1 -> allowProfileCreation = booleanAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("allowProfileCreation", "allowProfileCreation",
                            reader)
                2 -> isFirstTimeSetup = booleanAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("isFirstTimeSetup", "isFirstTimeSetup",
                            reader)
                3 -> isFailover = booleanAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("isFailover", "isFailover", reader)
            }
        }
        reader.endObject()
        // A key that is never seen leaves its local null, and missingProperty then throws; for
        // example, an object with only personas and allowProfileCreation fails on
        // isFirstTimeSetup.
        return `EditPersonaTask$Output`(
            personas = personas ?: throw MoshiUtil.missingProperty("personas", "personas", reader),
            allowProfileCreation = allowProfileCreation ?: throw
                    MoshiUtil.missingProperty("allowProfileCreation", "allowProfileCreation", reader),
            isFirstTimeSetup = isFirstTimeSetup ?: throw MoshiUtil.missingProperty("isFirstTimeSetup",
                    "isFirstTimeSetup", reader),
            isFailover = isFailover ?: throw MoshiUtil.missingProperty("isFailover", "isFailover", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: `EditPersonaTask$Output`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personas")
        listOfPersonaAdapter.toJson(writer, value_.personas)
        writer.name("allowProfileCreation")
        booleanAdapter.toJson(writer, value_.allowProfileCreation)
        writer.name("isFirstTimeSetup")
        booleanAdapter.toJson(writer, value_.isFirstTimeSetup)
        writer.name("isFailover")
        booleanAdapter.toJson(writer, value_.isFailover)
        writer.endObject()
    }
}
