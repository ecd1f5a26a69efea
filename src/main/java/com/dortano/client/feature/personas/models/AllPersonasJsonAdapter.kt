/*
 * Converts AllPersonas to and from a JSON object with Moshi. Three JSON keys have different
 * property names: canCreate maps to allowProfileCreation, createdPersona to createdPersonaId, and
 * isFallback to isFailover. fromJson reads each known key through delegate adapters built once in
 * the constructor and keeps the values in locals. It also records in a bit mask which defaulted
 * parameters were present, and the mask picks either the primary constructor or a reflected
 * defaults constructor cached in a volatile field. toJson writes all six keys in a fixed order.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class AllPersonasJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AllPersonas>() {
    /**
     * Each name's index here is the value selectName returns in fromJson, so reordering this list
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "personas",
            "canCreate",
            "createdPersona",
            "isFirstTimeSetup",
            "isFallback",
            "links",
        )

    private val personasAdapter: JsonAdapter<List<PersonaV2>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PersonaV2::class.java,
            ),
            emptySet(),
            "personas",
        )

    /**
     * One Boolean delegate serves canCreate, isFirstTimeSetup and isFallback; the field name
     * passed here labels only the first of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "allowProfileCreation",
        )

    /**
     * Its result may be null, and fromJson accepts a JSON null for createdPersona without error.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "createdPersonaId",
        )

    private val linksAdapter: JsonAdapter<Map<String, Link>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Link::class.java,
            ),
            emptySet(),
            "links",
        )

    @Volatile
    private var cachedConstructor: Constructor<AllPersonas>? = null

    /**
     * A JSON null for personas, canCreate, isFirstTimeSetup or isFallback fails at once with
     * unexpectedNull, and a required key never seen fails with missingProperty after the object
     * closes; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AllPersonas {
        var personas: List<PersonaV2>? = null
        var allowProfileCreation: Boolean? = null
        var createdPersonaId: String? = null
        var isFirstTimeSetup: Boolean? = null
        // Starts as false rather than null because, when isFallback is absent, the mask makes the
        // constructor ignore this argument and apply the default.
        var isFailover = false
        // All bits set means every parameter counts as defaulted until read; bit n matches
        // constructor parameter n, and only bits 0x4 (createdPersonaId) and 0x10 (isFailover) are
        // ever cleared.
        var mask0 = -1
        var links: Map<String, Link>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value must be consumed so the reader reaches the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    personas = personasAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "personas",
                        "personas",
                        reader,
                    )
                }
                1 -> {
                    allowProfileCreation = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "allowProfileCreation",
                        "canCreate",
                        reader,
                    )
                }
                2 -> {
                    createdPersonaId = stringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null replaces the
                    // default while an absent key does not.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    isFirstTimeSetup = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "isFirstTimeSetup",
                        "isFirstTimeSetup",
                        reader,
                    )
                }
                4 -> {
                    isFailover = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "isFailover",
                        "isFallback",
                        reader,
                    )
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    // links never touches the mask, so an absent key passes null straight to the
                    // constructor.
                    links = linksAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used directly
        if (mask0 == 0xffffffeb.toInt()) {
            return AllPersonas(
                personas = personas ?: throw MoshiUtil.missingProperty("personas", "personas", reader),
                allowProfileCreation = allowProfileCreation
                    ?: throw MoshiUtil.missingProperty("allowProfileCreation", "canCreate", reader),
                createdPersonaId = createdPersonaId,
                isFirstTimeSetup = isFirstTimeSetup
                    ?: throw MoshiUtil.missingProperty(
                        "isFirstTimeSetup",
                        "isFirstTimeSetup",
                        reader,
                    ),
                isFailover = isFailover,
                links = links,
            )
        } else {
            // Synthetic defaults constructor: the mask marks which parameters fall back to defaults
            val localConstructor = cachedConstructor
            // The synthetic constructor takes the six parameters, with primitive booleans, then
            // the Int mask and a default-constructor marker. For example, JSON with createdPersona
            // but no isFallback leaves mask0 = 0xfffffffb; bit 0x10 is still set, so isFailover
            // gets its declared default.
            val constructor = localConstructor ?: AllPersonas::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { cachedConstructor = it }
            // Required properties are checked while the argument list is built, and the trailing
            // null fills the marker slot.
            return constructor.newInstance(
                personas ?: throw MoshiUtil.missingProperty("personas", "personas", reader),
                allowProfileCreation
                    ?: throw MoshiUtil.missingProperty(
                        "allowProfileCreation",
                        "canCreate",
                        reader,
                    ),
                createdPersonaId,
                isFirstTimeSetup
                    ?: throw MoshiUtil.missingProperty(
                        "isFirstTimeSetup",
                        "isFirstTimeSetup",
                        reader,
                    ),
                isFailover,
                links,
                mask0,
                null,
            )
        }
    }

    /**
     * All six keys are always named; whether a null createdPersona or links is written or dropped
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AllPersonas?,
    ) {
        // A null value is rejected here, so callers that need null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personas")
        personasAdapter.toJson(writer, value_.personas)
        writer.name("canCreate")
        booleanAdapter.toJson(
            writer,
            value_.allowProfileCreation,
        )
        writer.name("createdPersona")
        stringAdapter.toJson(
            writer,
            value_.createdPersonaId,
        )
        writer.name("isFirstTimeSetup")
        booleanAdapter.toJson(
            writer,
            value_.isFirstTimeSetup,
        )
        writer.name("isFallback")
        booleanAdapter.toJson(
            writer,
            value_.isFailover,
        )
        writer.name("links")
        linksAdapter.toJson(
            writer,
            value_.links,
        )
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(AllPersonas)": 21 + 11 + 1.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("AllPersonas").append(')')
        }
}
