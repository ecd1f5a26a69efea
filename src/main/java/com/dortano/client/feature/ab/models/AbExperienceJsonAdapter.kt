/*
 * Converts the top-level AbExperience to and from JSON with Moshi. Each of the five properties is
 * handed to a nested adapter, and those adapters are resolved once from the Moshi instance when
 * this adapter is built. Reading walks the object's keys once, storing each recognised value and
 * clearing its bit in a mask. Afterwards the mask decides whether the primary constructor can be
 * called directly or the cached defaults constructor must fill in the absent properties. Writing
 * always emits all five keys in a fixed order.
 */
package com.dortano.client.feature.ab.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AbExperienceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AbExperience>() {
    /**
     * The position of each key here is the index that selectName returns in fromJson, so the when
     * branches 0 to 4 must keep the same order as this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("features", "labelReplacements", "experiments", "events", "analytics")

    /**
     * Each adapter is created once per instance and reused for every read and write. A list
     * adapter handles the array itself and passes each element to the adapter Moshi has registered
     * for the element type.
     */
    private val featuresAdapter = moshi.adapter<List<AbExperience.Feature>>(
        Types.newParameterizedType(List::class.java, AbExperience.Feature::class.java),
        emptySet(),
        "features",
    )

    private val labelReplacementsAdapter = moshi.adapter<List<AbExperience.LabelReplacement>>(
        Types.newParameterizedType(List::class.java, AbExperience.LabelReplacement::class.java),
        emptySet(),
        "labelReplacements",
    )

    private val experimentsAdapter = moshi.adapter<List<AbExperience.Experiment>>(
        Types.newParameterizedType(List::class.java, AbExperience.Experiment::class.java),
        emptySet(),
        "experiment",
    )

    private val eventsAdapter = moshi.adapter<List<AbExperience.Event>>(
        Types.newParameterizedType(List::class.java, AbExperience.Event::class.java),
        emptySet(),
        "events",
    )

    private val analyticsAdapter = moshi.adapter<AbExperience.Analytics>(
        AbExperience.Analytics::class.java,
        emptySet(),
        "analytics",
    )
    override fun toString() = "GeneratedJsonAdapter(AbExperience)"

    // Cached synthetic constructor that fills in defaults for properties missing from the JSON
    @Volatile
    private var constructorRef: Constructor<AbExperience>? = null

    /**
     * Only features and labelReplacements reject an explicit JSON null. Experiments, events and
     * analytics accept null and keep it, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): AbExperience? {
        var features: List<AbExperience.Feature>? = null
        var labelReplacements: List<AbExperience.LabelReplacement>? = null
        var experiments: List<AbExperience.Experiment>? = null
        var events: List<AbExperience.Event>? = null
        var analytics: AbExperience.Analytics? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value are skipped, so the
                    // loop stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    features = featuresAdapter.fromJson(reader)
                    if (features == null) {
                        throw MoshiUtil.unexpectedNull("features", "features", reader)
                    }
                    // Key index i clears bit 1 shl i, so features clears bit 0 and analytics
                    // clears bit 4.
                    mask = mask and 0x0000001.inv()
                }
                1 -> {
                    labelReplacements = labelReplacementsAdapter.fromJson(reader)
                    if (labelReplacements == null) {
                        throw MoshiUtil.unexpectedNull("labelReplacements", "labelReplacements", reader)
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    experiments = experimentsAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    events = eventsAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    analytics = analyticsAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with its low five bits cleared, which means every key was seen and
        // every constructor argument is known. The !! on features and labelReplacements cannot
        // fail here, because their branches throw on null.
        if (mask == 0xffffffe0.toInt()) {
            return AbExperience(
                features!!,
                labelReplacements!!,
                experiments,
                events,
                analytics,
            )
        } else {
            // Example: JSON holding only features and labelReplacements leaves the mask at
            // 0xfffffffc, so bits 2, 3 and 4 are still set. Kotlin's synthetic default-argument
            // constructor treats a set bit as "use this parameter's default", so experiments,
            // events and analytics get their declared defaults. The looked-up constructor is
            // cached in constructorRef. Concurrent first calls may each look it up, and the last
            // write wins.
            val localConstructor: Constructor<AbExperience> = constructorRef ?:
            AbExperience::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                AbExperience.Analytics::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter, which exists only to give this
            // constructor a distinct signature.
            return localConstructor.newInstance(
                features,
                labelReplacements,
                experiments,
                events,
                analytics,
                mask,
                null,
            )
        }
    }

    /**
     * A null value throws instead of writing a JSON null; callers who need null output wrap this
     * adapter with nullSafe(). Nullable properties are passed to their nested adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: AbExperience?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("labelReplacements")
        labelReplacementsAdapter.toJson(writer, value_.labelReplacements)
        writer.name("experiments")
        experimentsAdapter.toJson(writer, value_.experiment)
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }
}
