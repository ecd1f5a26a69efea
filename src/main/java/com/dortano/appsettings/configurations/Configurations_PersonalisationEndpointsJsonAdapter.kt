/*
 * Converts Configurations.PersonalisationEndpoints to and from a JSON object with four keys, each
 * holding a nested object that a separate Moshi adapter handles. toJson writes all four keys in a
 * fixed order. fromJson reads the keys in any order, skips names it does not know and clears one
 * mask bit for each key found. A complete object goes straight to the primary constructor. A
 * partial object goes to a cached reflective constructor that takes the mask, so that absent
 * properties get their defaults.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Generated adapter to read [Configurations.PersonalisationEndpoints].
 */
@Suppress("DEPRECATION")
public class Configurations_PersonalisationEndpointsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.PersonalisationEndpoints>() {
    /**
     * The position of each key is the index that selectName returns and the bit that the key
     * clears: becauseYouWatched 0, personalisedGenres 1, sortedList 2, sections 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "becauseYouWatched",
        "personalisedGenres",
        "sortedList",
        "sections",
    )

    /**
     * Each nested adapter comes from the Moshi instance given to the constructor, so nested
     * reading and writing follow that instance's setup.
     */
    @Suppress("unused")private val becauseYouWatchedAdapter:
            JsonAdapter<Configurations.PersonalisationEndpoints.BecauseYouWatched>
            = moshi.adapter<Configurations.PersonalisationEndpoints.BecauseYouWatched>(
                Configurations.PersonalisationEndpoints.BecauseYouWatched::class.java, emptySet(),
                "becauseYouWatched")

    @Suppress("unused")private val personalisedGenresAdapter:
            JsonAdapter<Configurations.PersonalisationEndpoints.PersonalisedGenres>
            = moshi.adapter<Configurations.PersonalisationEndpoints.PersonalisedGenres>(
                Configurations.PersonalisationEndpoints.PersonalisedGenres::class.java, emptySet(),
                "personalisedGenres")

    @Suppress("unused")private val sortedListAdapter:
            JsonAdapter<Configurations.PersonalisationEndpoints.SortedList> =
            moshi.adapter<Configurations.PersonalisationEndpoints.SortedList>(
                Configurations.PersonalisationEndpoints.SortedList::class.java, emptySet(),
                "sortedList")

    @Suppress("unused")private val sectionsAdapter:
            JsonAdapter<Configurations.PersonalisationEndpoints.Sections> =
            moshi.adapter<Configurations.PersonalisationEndpoints.Sections>(
                Configurations.PersonalisationEndpoints.Sections::class.java, emptySet(), "sections")

    /**
     * The constructor is filled only the first time a partial object is read. Two threads may both
     * look it up, and the later write simply replaces an equal value.
     */
    @Volatile
    private var cachedConstructor: Constructor<Configurations.PersonalisationEndpoints>? = null

    override fun toJson(writer: JsonWriter, value: Configurations.PersonalisationEndpoints?) {
        if (value == null) {
            // A null top-level value throws instead of writing JSON null, while the message points
            // to nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always contains all four keys, in the same order as the options list.
        writer.beginObject()
        writer.name("becauseYouWatched")
        becauseYouWatchedAdapter.toJson(writer, value.becauseYouWatched)
        writer.name("personalisedGenres")
        personalisedGenresAdapter.toJson(writer, value.personalisedGenres)
        writer.name("sortedList")
        sortedListAdapter.toJson(writer, value.sortedList)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Configurations.PersonalisationEndpoints {
        var becauseYouWatched: Configurations.PersonalisationEndpoints.BecauseYouWatched? = null
        var personalisedGenres: Configurations.PersonalisationEndpoints.PersonalisedGenres? = null
        var sortedList: Configurations.PersonalisationEndpoints.SortedList? = null
        var sections: Configurations.PersonalisationEndpoints.Sections? = null
        // -1 has all bits set, so before any key is read every parameter counts as absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed with their whole value, so extra server fields do
                    // not break parsing.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for any of the four keys throws through
                    // MoshiUtil.unexpectedNull rather than falling back to a default.
                    becauseYouWatched = becauseYouWatchedAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("becauseYouWatched", "becauseYouWatched", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    personalisedGenres = personalisedGenresAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("personalisedGenres", "personalisedGenres",
                                    reader)
                    // Each case clears only its own bit: 0xfffffffd clears bit 1. A duplicate key
                    // keeps the last value.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sortedList = sortedListAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("sortedList", "sortedList", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    sections = sectionsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sections",
                            "sections", reader)
                    // 0xfffffff7 clears bit 3, which is the highest bit in use.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is reached only when bits 0 to 3 are all cleared, that is, when all four keys
        // were read, so none of the !! calls can fail.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Configurations.PersonalisationEndpoints(
                becauseYouWatched!!,
                personalisedGenres!!,
                sortedList!!,
                sections!!
            )
        }
        // The parameter list must match the four property types in declaration order, followed by
        // the Int mask and Moshi's marker class, or getDeclaredConstructor will not find it.
        val localConstructor: Constructor<Configurations.PersonalisationEndpoints> =
                this.cachedConstructor ?:
                Configurations.PersonalisationEndpoints::class.java.getDeclaredConstructor(
                Configurations.PersonalisationEndpoints.BecauseYouWatched::class.java,
                Configurations.PersonalisationEndpoints.PersonalisedGenres::class.java,
                Configurations.PersonalisationEndpoints.SortedList::class.java,
                Configurations.PersonalisationEndpoints.Sections::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // Example: JSON without "sections" ends with mask0 at 0xfffffff8. Bit 3 is still set, so
        // the constructor ignores the null passed for sections and uses its default.
        return localConstructor.newInstance(
            becauseYouWatched,
            personalisedGenres,
            sortedList,
            sections,
            mask0,
            null)
    }

    /**
     * 61 = 21 for "GeneratedJsonAdapter(" + 39 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(61) {
		append("GeneratedJsonAdapter(").append("Configurations.PersonalisationEndpoints").append(')')
	}
}
