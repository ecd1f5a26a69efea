/*
 * Converts AbExperienceEntity to and from JSON through Moshi, handing each property to a per-type
 * adapter built once in the constructor. fromJson matches names by index against a fixed option
 * list and records in a bit mask which defaulted properties appeared. It then calls the primary
 * constructor when all of them appeared, or else a cached synthetic constructor that fills in the
 * missing ones from their defaults. toJson writes all six properties in declaration order.
 */
package com.dortano.feature.abtesting.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class AbExperienceEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AbExperienceEntity>() {

    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "metadata",
        "clientConfig",
        "labelReplacements",
        "experiment",
        "events",
        "analytics",
    )

    /**
     * The last argument is the property name used in error messages; metadata and
     * labelReplacements are checked for null after reading, while the other adapters may yield
     * null.
     */
    private val metadataAdapter: JsonAdapter<AbExperienceEntity.Metadata> = moshi.adapter(AbExperienceEntity.Metadata::class.java, emptySet(), "metadata")
    private val clientConfigAdapter: JsonAdapter<AbExperienceEntity.ClientConfig?> = moshi.adapter(AbExperienceEntity.ClientConfig::class.java, emptySet(), "clientConfig")
    private val labelReplacementsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "labelReplacements")
    private val experimentAdapter: JsonAdapter<List<AbExperienceEntity.Experiment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AbExperienceEntity.Experiment::class.java), emptySet(), "experiment")
    private val eventsAdapter: JsonAdapter<List<AbExperienceEntity.Event>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AbExperienceEntity.Event::class.java), emptySet(), "events")
    private val analyticsAdapter: JsonAdapter<AbExperienceEntity.Analytics?> = moshi.adapter(AbExperienceEntity.Analytics::class.java, emptySet(), "analytics")

    override fun fromJson(reader: JsonReader): AbExperienceEntity {
        reader.beginObject()
        var metadata: AbExperienceEntity.Metadata? = null
        var clientConfig: AbExperienceEntity.ClientConfig? = null
        var labelReplacements: Map<String, String>? = null
        var experiment: List<AbExperienceEntity.Experiment>? = null
        var events: List<AbExperienceEntity.Event>? = null
        var analytics: AbExperienceEntity.Analytics? = null
        // A cleared bit marks a property with a default value that was present in the JSON.
        var mask: Int = -1

        // Properties may arrive in any order; a repeated name overwrites the earlier value and
        // clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in the option list come back as -1 and are skipped together with
                    // their value.
                    reader.skipName()
                    reader.skipValue()
                }
                // Metadata has no default, so it gets no mask bit: an explicit null fails here and
                // an absent one fails when the entity is built.
                0 -> metadata = metadataAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("metadata", "metadata", reader)
                1 -> {
                    clientConfig = clientConfigAdapter.fromJson(reader)
                    // Bit 1 (value 2) marks clientConfig; the branches below clear bits 2 to 5
                    // (values 4 to 32) for the other defaulted properties.
                    mask = mask and 2.inv()
                }
                2 -> {
                    labelReplacements = labelReplacementsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("labelReplacements", "labelReplacements", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    experiment = experimentAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    events = eventsAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    analytics = analyticsAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 to 5 from -1 subtracts 2+4+8+16+32 = 62, giving -63, so this path means
        // every defaulted property was present.
        if (mask == -63) {
            // The labelReplacements cast holds because its branch ran on this path, and that
            // branch throws on null.
            return AbExperienceEntity(
                metadata = metadata ?: throw MoshiUtil.missingProperty("metadata", "metadata", reader),
                clientConfig = clientConfig,
                labelReplacements = labelReplacements as Map<String, String>,
                experiment = experiment,
                events = events,
                analytics = analytics,
            )
        } else {
            // The constructor taking the six values, the mask and a marker is looked up once and
            // cached, and its set bits select which defaults to apply. For example, JSON with only
            // metadata leaves the mask at -1, so all five defaults are used.
            val constructorRef = cachedConstructor ?: AbExperienceEntity::class.java.getDeclaredConstructor(
                AbExperienceEntity.Metadata::class.java,
                AbExperienceEntity.ClientConfig::class.java,
                Map::class.java,
                List::class.java,
                List::class.java,
                AbExperienceEntity.Analytics::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { cachedConstructor = it }

            // The trailing null fills the marker parameter, and an absent property passes null in
            // its slot, which its default replaces because its bit is still set.
            return constructorRef.newInstance(
                metadata ?: throw MoshiUtil.missingProperty("metadata", "metadata", reader),
                clientConfig,
                labelReplacements,
                experiment,
                events,
                analytics,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AbExperienceEntity?) {
        // Null entities are rejected here, and wrapping the adapter with nullSafe handles them
        // before this point.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("clientConfig")
        clientConfigAdapter.toJson(writer, value_.clientConfig)
        writer.name("labelReplacements")
        labelReplacementsAdapter.toJson(writer, value_.labelReplacements)
        writer.name("experiment")
        experimentAdapter.toJson(writer, value_.experiment)
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("AbExperienceEntity")
        append(')')
    }

    /**
     * Volatile so that a constructor stored by one thread is seen by others; concurrent first
     * calls may each look it up, which gives the same constructor.
     */
    @Volatile private var cachedConstructor: Constructor<AbExperienceEntity>? = null
}
