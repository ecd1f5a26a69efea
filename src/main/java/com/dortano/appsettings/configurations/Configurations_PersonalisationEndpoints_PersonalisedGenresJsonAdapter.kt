/*
 * Converts Configurations.PersonalisationEndpoints.PersonalisedGenres to and from a JSON object
 * with a single string key, "personalisedGenresUrl". fromJson clears bit 0 of a mask when it finds
 * the key. When the key is present, it builds the object directly. When the key is absent, it
 * passes the mask to a reflective constructor, cached in a volatile field, so that the URL's
 * default applies.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Generated adapter to read [Configurations.PersonalisationEndpoints.PersonalisedGenres].
 */
@Suppress("DEPRECATION")
public class Configurations_PersonalisationEndpoints_PersonalisedGenresJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.PersonalisationEndpoints.PersonalisedGenres>() {
    /**
     * selectName yields 0 for this key, and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "personalisedGenresUrl",
    )

    @Suppress("unused")private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "personalisedGenresUrl")

    /**
     * The constructor is looked up at most once per stored value, then reused by later reads that
     * omit the key.
     */
    @Volatile
    private var cachedConstructor: Constructor<Configurations.PersonalisationEndpoints.PersonalisedGenres>? = null

    override fun toJson(writer: JsonWriter, value: Configurations.PersonalisationEndpoints.PersonalisedGenres?) {
        if (value == null) {
            // Only non-null values can be written, and nullSafe must wrap the adapter to handle
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personalisedGenresUrl")
        // The object written always contains exactly this one key.
        stringAdapter.toJson(writer, value.personalisedGenresUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Configurations.PersonalisationEndpoints.PersonalisedGenres {
        var personalisedGenresUrl: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values are skipped together so that the reader stays
                    // aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for the URL is rejected with an exception instead of being
                    // treated as an absent key.
                    personalisedGenresUrl = stringAdapter.fromJson(reader) ?:
                            throw MoshiUtil.unexpectedNull("personalisedGenresUrl", "personalisedGenresUrl",
                            reader)
                    // If the key repeats, this runs again, so the last value is kept and the bit
                    // stays clear.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means only bit 0 was cleared, so the URL was read and the !! is safe to
        // reach.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Configurations.PersonalisationEndpoints.PersonalisedGenres(
                personalisedGenresUrl!!
            )
        }
        val localConstructor: Constructor<Configurations.PersonalisationEndpoints.PersonalisedGenres> = this.cachedConstructor ?: Configurations.PersonalisationEndpoints.PersonalisedGenres::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // Example: "{}" keeps mask0 at -1, and the set bit 0 makes the constructor use the default
        // URL.
        return localConstructor.newInstance(
            personalisedGenresUrl,
            mask0,
            null)
    }

    /**
     * 80 = 21 for "GeneratedJsonAdapter(" + 58 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(80) {
		append("GeneratedJsonAdapter(").append("Configurations.PersonalisationEndpoints.PersonalisedGenres")
			.append(')')
	}
}
