/*
 * Converts AllPersonasEntity to and from JSON, mapping properties to different keys:
 * allowProfileCreation to canCreate, createdPersonaId to createdPersona and isFailover to
 * isFallback. fromJson requires personas, canCreate and isFirstTimeSetup, and records in a bit
 * mask whether createdPersona and isFallback were read. When both were read, it calls the
 * constructor directly. Otherwise it uses Kotlin's defaults constructor, which it looks up by
 * reflection and caches in constructorRef, so the mask decides which parameters take their
 * declared defaults. toJson writes all six keys in a fixed order.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class AllPersonasEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AllPersonasEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "personas", "canCreate", "createdPersona", "isFirstTimeSetup", "isFallback", "links"
    )

    private val personasAdapter: JsonAdapter<List<PersonaEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PersonaEntity::class.java
        ), emptySet(), "personas"
    )

    /**
     * One primitive boolean adapter serves canCreate, isFirstTimeSetup and isFallback.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "allowProfileCreation"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "createdPersonaId"
    )

    private val linksAdapter: JsonAdapter<Map<String, LinkEntity>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            LinkEntity::class.java
        ), emptySet(), "links"
    )

    @Volatile
    private var constructorRef: Constructor<AllPersonasEntity>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AllPersonasEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): AllPersonasEntity {
        reader.beginObject()
        var personas: List<PersonaEntity>? = null
        var allowProfileCreation: Boolean? = null
        var createdPersonaId: String? = null
        var isFirstTimeSetup: Boolean? = null
        // This starts at false rather than null. When isFallback is absent, its mask bit stays set
        // and the defaults constructor uses the declared default, so this value only fills the
        // primitive slot.
        var isFailover: Boolean = false
        var links: Map<String, LinkEntity>? = null
        // All 32 bits set means every parameter is marked for its default. Bits are numbered by
        // constructor parameter position: reading createdPersona clears bit 2 (0x4) and reading
        // isFallback clears bit 4 (0x10).
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key fails immediately. The error names both the
                    // property and the JSON key, for example allowProfileCreation and canCreate.
                    personas = personasAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "personas",
                        "personas",
                        reader
                    )
                }
                1 -> {
                    allowProfileCreation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "allowProfileCreation",
                        "canCreate",
                        reader
                    )
                }
                2 -> {
                    createdPersonaId = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, because an explicit
                    // null still counts as supplied and must override the default.
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    isFirstTimeSetup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFirstTimeSetup",
                        "isFirstTimeSetup",
                        reader
                    )
                }
                4 -> {
                    isFailover = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFailover",
                        "isFallback",
                        reader
                    )
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    // links has no bit in the mask, so an absent or null links is passed to the
                    // constructor as null.
                    links = linksAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFEB is every bit except 0x4 and 0x10, so this branch runs only when both
        // createdPersona and isFallback were present. For example, a payload with createdPersona
        // but no isFallback leaves mask at 0xFFFFFFFB and takes the reflective branch.
        return if (mask == 0xFFFFFFEB.toInt()) {
            // Required keys are checked after the whole object has been consumed, so an absent key
            // reports missingProperty rather than the null error raised while reading.
            if (personas == null) {
                throw Util.missingProperty("personas", "personas", reader)
            }

            if (allowProfileCreation == null) {
                throw Util.missingProperty("allowProfileCreation", "canCreate", reader)
            }

            if (isFirstTimeSetup == null) {
                throw Util.missingProperty("isFirstTimeSetup", "isFirstTimeSetup", reader)
            }

            AllPersonasEntity(
                personas = personas,
                allowProfileCreation = allowProfileCreation,
                createdPersonaId = createdPersonaId,
                isFirstTimeSetup = isFirstTimeSetup,
                isFailover = isFailover,
                links = links
            )
        } else {
            val localConstructorRef: Constructor<AllPersonasEntity>? = this.constructorRef
            val localConstructor: Constructor<AllPersonasEntity> = if (localConstructorRef == null)
                // The signature is the six properties, then the Int mask, then the marker type
                // Kotlin appends to its defaults constructor. Any change to AllPersonasEntity's
                // parameters must be mirrored here, or getDeclaredConstructor throws
                // NoSuchMethodException.
                AllPersonasEntity::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            else localConstructorRef
            if (personas == null) {
                throw Util.missingProperty("personas", "personas", reader)
            }

            if (allowProfileCreation == null) {
                throw Util.missingProperty("allowProfileCreation", "canCreate", reader)
            }

            if (isFirstTimeSetup == null) {
                throw Util.missingProperty("isFirstTimeSetup", "isFirstTimeSetup", reader)
            }

            // The trailing null fills the marker parameter. The mask tells the constructor which
            // arguments to replace with defaults: createdPersonaId, isFailover, or both.
            localConstructor.newInstance(
                personas,
                allowProfileCreation,
                createdPersonaId,
                isFirstTimeSetup,
                isFailover,
                links,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AllPersonasEntity?) {
        // A null entity is rejected; nullable use requires wrapping this adapter with nullSafe().
        @Suppress("DuplicatedCode")
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written under their JSON names, the same names options matches, so this output
        // reads back through fromJson.
        writer.name("personas")
        personasAdapter.toJson(writer, value_.personas)
        writer.name("canCreate")
        booleanAdapter.toJson(writer, value_.allowProfileCreation)
        writer.name("createdPersona")
        stringAdapter.toJson(writer, value_.createdPersonaId)
        writer.name("isFirstTimeSetup")
        booleanAdapter.toJson(writer, value_.isFirstTimeSetup)
        writer.name("isFallback")
        booleanAdapter.toJson(writer, value_.isFailover)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
