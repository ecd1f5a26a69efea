/*
 * Converts PersonaEntity to and from a JSON object with Moshi, using nested adapters that are
 * obtained once from the Moshi instance when this adapter is built. Reading stores each known key
 * in a local variable and skips unknown keys. It then builds the entity, and it throws when a
 * required property is null or absent. Only isFallback is tracked in a bitmask as having a
 * constructor default. When isFallback was read, the primary constructor is called directly;
 * otherwise a defaults constructor is found by reflection and cached for later reads. Writing uses
 * the same keys as reading, so the output can be read back.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each instance holds only the key options, the nested adapters and the cached constructor, so one
 * instance can serve repeated reads and writes.
 */
class PersonaEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonaEntity>() {

    @Volatile
    private var cachedConstructor: Constructor<PersonaEntity>? = null

    /**
     * The key order fixes the indices that selectName returns in fromJson, from "id" at 0 to
     * "onboarding" at 17. Adding or reordering a key means the when branches and toJson must
     * change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "displayName", "type", "personaSegments", "avatar",
        "accessibility", "isAccountHolder", "obfuscatedIds",
        "isFallback", "dataCapture", "controls", "links",
        "displayLanguage", "displayLanguageLabel", "canEdit", "canDelete",
        "videoPlaybackSettings", "onboarding"
    )

    /**
     * Shared by id and displayName. The third argument only names the property for Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    private val typeAdapter: JsonAdapter<PersonaEntity.PersonaType> = moshi.adapter(
        PersonaEntity.PersonaType::class.java, emptySet(), "type"
    )

    /**
     * The parameterized List<PersonaSegment> type makes Moshi supply a list adapter that decodes
     * every element with the PersonaSegment adapter.
     */
    private val segmentsAdapter: JsonAdapter<List<PersonaEntity.PersonaSegment>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PersonaEntity.PersonaSegment::class.java
        ),
        emptySet(),
        "segments"
    )

    private val avatarAdapter: JsonAdapter<AvatarEntity> = moshi.adapter(
        AvatarEntity::class.java, emptySet(), "avatar"
    )

    private val accessibilityAdapter: JsonAdapter<AccessibilityEntity> = moshi.adapter(
        AccessibilityEntity::class.java, emptySet(), "accessibility"
    )

    /**
     * This primitive boolean adapter is reused for isAccountHolder, isFallback, canEdit and
     * canDelete.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isAccountHolder"
    )

    private val obfuscatedIdsAdapter: JsonAdapter<PersonaEntity.ObfuscatedId> = moshi.adapter(
        PersonaEntity.ObfuscatedId::class.java, emptySet(), "obfuscatedIds"
    )

    private val dataCaptureAdapter: JsonAdapter<PersonaEntity.DataCapture> = moshi.adapter(
        PersonaEntity.DataCapture::class.java, emptySet(), "dataCapture"
    )

    private val controlsAdapter: JsonAdapter<PersonaEntity.Controls> = moshi.adapter(
        PersonaEntity.Controls::class.java, emptySet(), "controls"
    )

    /**
     * Decodes a JSON object into a map whose keys are the object's keys and whose values are each
     * read as a LinkEntity.
     */
    private val linksAdapter: JsonAdapter<Map<String, LinkEntity>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            LinkEntity::class.java
        ),
        emptySet(),
        "links"
    )

    /**
     * Typed as nullable and also used for displayLanguageLabel, so both language fields accept a
     * JSON null.
     */
    private val displayLanguageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "displayLanguage"
    )

    private val videoPlaybackSettingsAdapter: JsonAdapter<PersonaEntity.VideoPlaybackSettings> = moshi.adapter(
        PersonaEntity.VideoPlaybackSettings::class.java, emptySet(), "autoplay"
    )

    private val onboardingAdapter: JsonAdapter<PersonaEntity.Onboarding?> =
        moshi.adapter(
            PersonaEntity.Onboarding::class.java,
            emptySet(),
            "onboarding"
        )

    /**
     * Reads one object in a single pass. Every local starts as null (isFallback starts as false),
     * so a required field that is still null after the loop means its key never appeared. A key
     * that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PersonaEntity {
        var id: String? = null
        var displayName: String? = null
        var type: PersonaEntity.PersonaType? = null
        var personaSegments: List<PersonaEntity.PersonaSegment>? = null
        var avatar: AvatarEntity? = null
        var accessibility: AccessibilityEntity? = null
        var isAccountHolder: Boolean? = null
        var obfuscatedIds: PersonaEntity.ObfuscatedId? = null
        var isFallback = false
        var dataCapture: PersonaEntity.DataCapture? = null
        var controls: PersonaEntity.Controls? = null
        var links: Map<String, LinkEntity>? = null
        var displayLanguage: String? = null
        var displayLanguageLabel: String? = null
        var canEdit: Boolean? = null
        var canDelete: Boolean? = null
        var videoPlaybackSettings: PersonaEntity.VideoPlaybackSettings? = null
        var onboarding: PersonaEntity.Onboarding? = null
        reader.beginObject()
        // Starts with every bit set, where a set bit tells the defaults constructor to use that
        // parameter's declared default. Only the isFallback branch clears a bit, so the mask ends
        // as either -1 or -257.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key that is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects, are consumed so
                    // that the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val _this = stringAdapter.fromJson(reader)
                    // Required fields reject an explicit JSON null at once, and the error carries
                    // the reader's path. A key that is absent is caught later, after the loop.
                    if (_this == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    } else {
                        id = _this
                    }
                }

                1 -> {
                    val _this = stringAdapter.fromJson(reader)
                    if (_this == null) {
                        throw Util.unexpectedNull(
                            "displayName",
                            "displayName",
                            reader
                        )
                    } else {
                        displayName = _this
                    }
                }

                2 -> {
                    val _this = typeAdapter.fromJson(reader)
                    if (_this == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    } else {
                        type = _this
                    }
                }

                3 -> {
                    // The list is required, but an empty JSON array is accepted and becomes an
                    // empty list.
                    val _this = segmentsAdapter.fromJson(reader)
                    if (_this == null) {
                        throw Util.unexpectedNull(
                            "segments",
                            "personaSegments",
                            reader
                        )
                    } else {
                        personaSegments = _this
                    }
                }

                // Nullable properties take the nested adapter's result as it is, null included.
                4 -> avatar = avatarAdapter.fromJson(reader)
                5 -> accessibility = accessibilityAdapter.fromJson(reader)
                6 -> {
                    val _this = booleanAdapter.fromJson(reader)
                    if (_this == null) {
                        throw Util.unexpectedNull(
                            "isAccountHolder",
                            "isAccountHolder",
                            reader
                        )
                    } else {
                        isAccountHolder = _this
                    }
                }

                7 -> obfuscatedIds = obfuscatedIdsAdapter.fromJson(reader)
                8 -> {
                    val _this = booleanAdapter.fromJson(reader)
                    if (_this == null) {
                        throw Util.unexpectedNull("isFailover", "isFallback", reader)
                    } else {
                        isFallback = _this
                    }
                    // -257 is ~256, which clears bit 8. Bit 8 matches isFallback as the ninth
                    // constructor parameter (index 8), so the value read from JSON is used instead
                    // of the default.
                    mask0 = mask0 and -257
                }

                9 -> dataCapture = dataCaptureAdapter.fromJson(reader)
                10 -> controls = controlsAdapter.fromJson(reader)
                11 -> links = linksAdapter.fromJson(reader)
                12 -> displayLanguage = displayLanguageAdapter.fromJson(reader)
                // displayLanguageLabel reuses the displayLanguage adapter because both are
                // nullable strings.
                13 -> displayLanguageLabel = displayLanguageAdapter.fromJson(reader)

                14 -> {
                    val _this = booleanAdapter.fromJson(reader)
                    if (_this == null) {
                        throw Util.unexpectedNull("canEdit", "canEdit", reader)
                    } else {
                        canEdit = _this
                    }
                }

                15 -> {
                    val _this = booleanAdapter.fromJson(reader)
                    if (_this == null) {
                        throw Util.unexpectedNull("canDelete", "canDelete", reader)
                    } else {
                        canDelete = _this
                    }
                }

                16 -> videoPlaybackSettings = videoPlaybackSettingsAdapter.fromJson(reader)

                17 -> onboarding = onboardingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // mask0 equals -257 only when isFallback was present, so every argument is known and the
        // primary constructor runs without reflection.
        if (mask0 == -257) {
            // Any required property that is still null here was absent from the JSON, and
            // missingProperty builds the exception that is thrown. The Kotlin names segments,
            // isFailover and autoplay differ from their JSON keys.
            return PersonaEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                displayName = displayName
                    ?: throw Util.missingProperty("displayName", "displayName", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                segments = personaSegments
                    ?: throw Util.missingProperty("segments", "personaSegments", reader),
                avatar = avatar,
                accessibility = accessibility,
                isAccountHolder = isAccountHolder
                    ?: throw Util.missingProperty(
                        "isAccountHolder",
                        "isAccountHolder",
                        reader
                    ),
                obfuscatedIds = obfuscatedIds,
                dataCapture = dataCapture,
                controls = controls,
                links = links,
                displayLanguage = displayLanguage,
                displayLanguageLabel = displayLanguageLabel,
                canEdit = canEdit
                    ?: throw Util.missingProperty("canEdit", "canEdit", reader),
                canDelete = canDelete
                    ?: throw Util.missingProperty("canDelete", "canDelete", reader),
                autoplay = videoPlaybackSettings,
                isFailover = isFallback,
                onboarding = onboarding
            )
        } else {
            // Reached when isFallback was absent. The defaults constructor takes the 18 property
            // values, then the Int mask and a marker argument. Because bit 8 is still set, it uses
            // isFailover's declared default in place of the false passed below.
            var localConstructor: Constructor<PersonaEntity>? = this.cachedConstructor
            if (localConstructor == null) {
                // The types must match the declared parameters exactly and in order, with List and
                // Map as erased types. getDeclaredConstructor throws NoSuchMethodException if
                // PersonaEntity's parameters change and this list is not updated to match.
                localConstructor = PersonaEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    PersonaEntity.PersonaType::class.java,
                    List::class.java,
                    AvatarEntity::class.java,
                    AccessibilityEntity::class.java,
                    Boolean::class.javaPrimitiveType,
                    PersonaEntity.ObfuscatedId::class.java,
                    Boolean::class.javaPrimitiveType,
                    PersonaEntity.DataCapture::class.java,
                    PersonaEntity.Controls::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    PersonaEntity.VideoPlaybackSettings::class.java,
                    PersonaEntity.Onboarding::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.cachedConstructor = localConstructor
            }

            // Arguments follow the order of the looked-up parameter types. The required-property
            // checks run before the reflective call, and the final null fills the marker
            // parameter.
            val result = localConstructor!!.newInstance(
                id
                    ?: throw Util.missingProperty("id", "id", reader),
                displayName
                    ?: throw Util.missingProperty(
                        "displayName",
                        "displayName",
                        reader
                    ),
                type
                    ?: throw Util.missingProperty("type", "type", reader),
                personaSegments
                    ?: throw Util.missingProperty(
                        "segments",
                        "personaSegments",
                        reader
                    ),
                avatar,
                accessibility,
                isAccountHolder
                    ?: throw Util.missingProperty(
                        "isAccountHolder",
                        "isAccountHolder",
                        reader
                    ),
                obfuscatedIds,
                isFallback,
                dataCapture,
                controls,
                links,
                displayLanguage,
                displayLanguageLabel,
                canEdit
                    ?: throw Util.missingProperty("canEdit", "canEdit", reader),
                canDelete
                    ?: throw Util.missingProperty("canDelete", "canDelete", reader),
                videoPlaybackSettings,
                onboarding,
                mask0,
                null
            )
            return result
        }
    }

    /**
     * Writes the 18 properties in options order. It maps segments to "personaSegments", isFailover
     * to "isFallback" and autoplay to "videoPlaybackSettings", which lets fromJson read the output
     * back. Nullable values are handed to their adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: PersonaEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("personaSegments")
        segmentsAdapter.toJson(writer, value_.segments)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)
        writer.name("accessibility")
        accessibilityAdapter.toJson(writer, value_.accessibility)
        writer.name("isAccountHolder")
        booleanAdapter.toJson(
            writer,
            value_.isAccountHolder
        )
        writer.name("obfuscatedIds")
        obfuscatedIdsAdapter.toJson(
            writer,
            value_.obfuscatedIds
        )
        writer.name("isFallback")
        booleanAdapter.toJson(writer, value_.isFailover)
        writer.name("dataCapture")
        dataCaptureAdapter.toJson(
            writer,
            value_.dataCapture
        )
        writer.name("controls")
        controlsAdapter.toJson(writer, value_.controls)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("displayLanguage")
        displayLanguageAdapter.toJson(
            writer,
            value_.displayLanguage
        )
        writer.name("displayLanguageLabel")
        displayLanguageAdapter.toJson(
            writer,
            value_.displayLanguageLabel
        )
        writer.name("canEdit")
        booleanAdapter.toJson(
            writer,
            value_.canEdit
        )
        writer.name("canDelete")
        booleanAdapter.toJson(
            writer,
            value_.canDelete
        )
        writer.name("videoPlaybackSettings")
        videoPlaybackSettingsAdapter.toJson(
            writer,
            value_.autoplay
        )
        writer.name("onboarding")
        onboardingAdapter.toJson(
            writer,
            value_.onboarding
        )
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 13
     * for "PersonaEntity" and 1 for ')'.
     */
    override fun toString(): String = StringBuilder(35)
        .append("GeneratedJsonAdapter(")
        .append("PersonaEntity")
        .append(')')
        .toString()

}
