/*
 * Converts Configurations.PersonalisationEndpoints.BecauseYouWatched to and from a JSON object
 * holding the one string key "becauseYouWatchedUrl". fromJson notes in bit 0 of a mask whether the
 * key arrived. It then either calls the primary constructor or calls a reflective constructor,
 * cached after its first use, which takes the mask and supplies the default URL when the key is
 * absent.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Generated adapter to read [Configurations.PersonalisationEndpoints.BecauseYouWatched].
 */
@Suppress("DEPRECATION")
public class Configurations_PersonalisationEndpoints_BecauseYouWatchedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.PersonalisationEndpoints.BecauseYouWatched>() {
    /**
     * Only "becauseYouWatchedUrl" maps to index 0, and every other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "becauseYouWatchedUrl",
    )

    @Suppress("unused")private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "becauseYouWatchedUrl")

    /**
     * The cache is written once, on the first read that lacks the key, and every later partial
     * read reuses it.
     */
    @Volatile
    private var cachedConstructor: Constructor<Configurations.PersonalisationEndpoints.BecauseYouWatched>?
        = null

    override fun toJson(writer: JsonWriter, value: Configurations.PersonalisationEndpoints.BecauseYouWatched?) {
        if (value == null) {
            // Writing null requires the nullSafe wrapper; here it throws.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("becauseYouWatchedUrl")
        // The URL is written through the shared String adapter, and the same adapter reads it back
        // in fromJson.
        stringAdapter.toJson(writer, value.becauseYouWatchedUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Configurations.PersonalisationEndpoints.BecauseYouWatched {
        var becauseYouWatchedUrl: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the entire value, however deeply it is nested.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws, and the message names both the property and
                    // the JSON key.
                    becauseYouWatchedUrl = stringAdapter.fromJson(reader) ?:
                            throw MoshiUtil.unexpectedNull("becauseYouWatchedUrl", "becauseYouWatchedUrl",
                            reader)
                    // Clearing bit 0 records that the URL came from the JSON.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The shortcut applies only when bit 0 is clear, so becauseYouWatchedUrl is known to be
        // non-null.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Configurations.PersonalisationEndpoints.BecauseYouWatched(
                becauseYouWatchedUrl!!
            )
        }
        val localConstructor: Constructor<Configurations.PersonalisationEndpoints.BecauseYouWatched>
                = this.cachedConstructor ?:
                Configurations.PersonalisationEndpoints.BecauseYouWatched::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // Example: an object with only unknown keys leaves mask0 at -1, and the constructor then
        // takes the default URL and ignores the null argument.
        return localConstructor.newInstance(
            becauseYouWatchedUrl,
            mask0,
            null)
    }

    /**
     * 79 = 21 for "GeneratedJsonAdapter(" + 57 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(79) {
		append("GeneratedJsonAdapter(").append("Configurations.PersonalisationEndpoints.BecauseYouWatched")
			.append(')')
	}
}
