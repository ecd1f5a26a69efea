/*
 * Converts the JSON form of LegacyAllPersonasEntity to and from the Kotlin object, using Moshi's
 * streaming reader and writer. fromJson reads each key into a local variable and records in an int
 * mask which of the two defaulted parameters (createdPersonaId and isFailover) were actually read.
 * If both were read, the normal constructor is called. Otherwise the Kotlin defaults constructor
 * is found by reflection once, cached in constructorRef, and called with that mask. toJson writes
 * all six properties back under the same wire names.
 */
package com.dortano.feature.profiles.legacy.entity

import com.dortano.feature.profiles.store.PersonaEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ktlint:standard:trailing-comma-on-declaration-site")
class LegacyAllPersonasEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<LegacyAllPersonasEntity>() {
    /**
     * selectName returns the position of a matched key in this list, so the order here fixes the
     * numbers 0 to 5 in fromJson's when branches. Some wire names differ from the property names:
     * canCreate fills allowProfileCreation, createdPersona fills createdPersonaId, and isFallback
     * fills isFailover.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "personas",
        "canCreate",
        "createdPersona",
        "isFirstTimeSetup",
        "isFallback",
        "links",
    )

    private val personasAdapter: JsonAdapter<List<PersonaEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PersonaEntity::class.java,
        ),
        emptySet(),
        "personas",
    )

    /**
     * One Boolean adapter is shared by allowProfileCreation, isFirstTimeSetup and isFailover. The
     * name passed last is the one recorded for the first of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "allowProfileCreation",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "createdPersonaId",
    )

    private val linksAdapter: JsonAdapter<Map<String, LegacyLinkEntity>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            LegacyLinkEntity::class.java,
        ),
        emptySet(),
        "links",
    )

    /**
     * Holds the reflective defaults constructor once it has been looked up. Two threads may each
     * do the lookup, but they store equivalent constructors, so any later call reuses whichever
     * was stored.
     */
    @Volatile
    private var constructorRef: Constructor<LegacyAllPersonasEntity>? = null

    override fun fromJson(reader: JsonReader): LegacyAllPersonasEntity {
        reader.beginObject()
        return reader.run {
            var personas: List<PersonaEntity>? = null
            var allowProfileCreation: Boolean? = null
            var createdPersonaId: String? = null
            var isFirstTimeSetup: Boolean? = null
            // Starts as false rather than null so that the defaults-constructor path has a
            // primitive to pass. When the key is absent, the set mask bit makes the constructor
            // ignore this placeholder.
            var isFailover: Boolean? = false
            // A cleared bit marks a defaulted parameter whose value was read
            var _mask0 = -1
            var links: Map<String, LegacyLinkEntity>? = null
            while (hasNext()) {
                // The branch number is the key's index in options, or -1 when the key matches none
                // of them.
                when (selectName(options)) {
                    0 -> {
                        personas =
                            personasAdapter.fromJson(this)
                                ?: throw unexpectedNull(
                                    "personas",
                                    "personas",
                                    this,
                                )
                    }
                    1 -> {
                        allowProfileCreation =
                            booleanAdapter.fromJson(this)
                                ?: throw unexpectedNull(
                                    "allowProfileCreation",
                                    "canCreate",
                                    this,
                                )
                    }
                    2 -> {
                        createdPersonaId = stringAdapter.fromJson(this)
                        // Bit 4 is 1 shl 2, which is parameter index 2, createdPersonaId. There is
                        // no null check, so an explicit JSON null still counts as read and
                        // replaces the default.
                        _mask0 = _mask0 and 4.inv()
                    }
                    3 -> {
                        isFirstTimeSetup =
                            booleanAdapter.fromJson(this)
                                ?: throw unexpectedNull(
                                    "isFirstTimeSetup",
                                    "isFirstTimeSetup",
                                    this,
                                )
                    }
                    4 -> {
                        isFailover =
                            booleanAdapter.fromJson(this)
                                ?: throw unexpectedNull(
                                    "isFailover",
                                    "isFallback",
                                    this,
                                )
                        // Bit 0x10 is 1 shl 4, which is parameter index 4, isFailover.
                        _mask0 = _mask0 and 0x10.inv()
                    }
                    // links is not tracked in the mask, so when the key is absent null is passed
                    // for it on both construction paths.
                    5 -> links = linksAdapter.fromJson(this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Clearing both bits gives -1 & ~4 & ~16 = -1 - 4 - 16 = -21. Any other value means at
            // least one of the two defaulted keys was absent. For example, if only isFallback was
            // read, the mask is -5, bit 4 is still set, and the defaults constructor fills in
            // createdPersonaId.
            if (_mask0 == -21) {
                // All parameters with defaults are set, invoke the constructor directly
                LegacyAllPersonasEntity(
                    personas =
                        personas
                            ?: throw missingProperty(
                                "personas",
                                "personas",
                                this,
                            ),
                    allowProfileCreation =
                        allowProfileCreation
                            ?: throw missingProperty(
                                "allowProfileCreation",
                                "canCreate",
                                this,
                            ),
                    createdPersonaId = createdPersonaId,
                    isFirstTimeSetup =
                        isFirstTimeSetup
                            ?: throw missingProperty(
                                "isFirstTimeSetup",
                                "isFirstTimeSetup",
                                this,
                            ),
                    isFailover = isFailover as Boolean,
                    links = links,
                )
            } else {
                // Reflectively invoke the synthetic defaults constructor
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<LegacyAllPersonasEntity> =
                    this@LegacyAllPersonasEntityJsonAdapter.constructorRef
                        ?: LegacyAllPersonasEntity::class.java.getDeclaredConstructor(
                            List::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Map::class.java,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this@LegacyAllPersonasEntityJsonAdapter.constructorRef = it }
                // The arguments follow the declared parameter order, then the mask and a null
                // marker. Required fields still throw a missing-property error here when their key
                // never appeared.
                localConstructor.newInstance(
                    /* personas = */
                    personas
                        ?: throw missingProperty(
                            "personas",
                            "personas",
                            this,
                        ),
                    /* allowProfileCreation = */
                    allowProfileCreation
                        ?: throw missingProperty(
                            "allowProfileCreation",
                            "canCreate",
                            this,
                        ),
                    /* createdPersonaId = */
                    createdPersonaId,
                    /* isFirstTimeSetup = */
                    isFirstTimeSetup
                        ?: throw missingProperty(
                            "isFirstTimeSetup",
                            "isFirstTimeSetup",
                            this,
                        ),
                    /* isFailover = */
                    isFailover,
                    /* links = */
                    links,
                    /* mask0 = */
                    _mask0,
                    // @DefaultConstructorMarker
                    null,
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LegacyAllPersonasEntity?,
    ) {
        // A null value is rejected before anything is written, so no half-open object is left in
        // the writer.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are written in a fixed order using the wire names, not the Kotlin property names.
        writer.beginObject()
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

    /**
     * The capacity 45 is the exact length: 21 characters for "GeneratedJsonAdapter(", 23 for the
     * class name and 1 for ")".
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("LegacyAllPersonasEntity").append(')')
        }
}
