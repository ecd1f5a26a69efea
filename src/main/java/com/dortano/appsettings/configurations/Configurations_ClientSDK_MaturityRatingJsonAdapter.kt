/*
 * Maps MaturityRating, which has a single "url" key, to and from JSON with Moshi. fromJson skips
 * unknown keys, rejects an explicit null url, and uses one mask bit to record whether url was
 * read. A url that was read goes to the primary constructor. When url is absent, the cached
 * default-argument constructor is called instead. toJson writes the url back.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_MaturityRatingJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.ClientSDK.MaturityRating>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Filled in lazily by the first fromJson call that needs defaults; concurrent first calls may
     * each do the reflective lookup, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.MaturityRating>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.MaturityRating {
        reader.beginObject()
        var url: String? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the adapter, as for a JSON null, ends parsing with Moshi's
                    // missing-property error, so url is never null once bit 0 is cleared and url!!
                    // below cannot fail.
                    url = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.missingProperty("url", "url", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unmatched names (-1) are skipped together with their values, so extra keys
                    // in the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means only bit 0 was cleared, that is, url was read with a non-null value.
        if (mask0 == 0xfffffffe.toInt()) {
            return Configurations.ClientSDK.MaturityRating(url!!)
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: Configurations.ClientSDK.MaturityRating::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            // If url is absent, mask0 stays -1 (0xffffffff) and url is passed as null, so the
            // constructor falls back to its default for url.
            return localConstructor.newInstance(
                url,
                mask0,
                null,
            )
        }
    }

    /**
     * Always writes exactly one key; a null value_ is refused, as the message explains.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.MaturityRating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 61 matches the length of the string built below exactly.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("Configurations.ClientSDK.MaturityRating")
            .append(')')
    }
}
