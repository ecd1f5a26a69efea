/*
 * Converts Configurations.Backend.Config to and from JSON with Moshi, mapping the keys "url" and
 * "timeouts" to the matching properties. fromJson reads the object once and hands each value to a
 * String or List<Long> adapter, recording in a bit mask which keys it saw. If both keys were
 * present it calls the normal constructor; otherwise it calls Kotlin's defaults constructor, found
 * by reflection and cached. toJson always writes both keys in the same order, and the cached
 * constructor is the only state kept between calls.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Backend.Config>() {

    /**
     * The order here sets the indices that selectName returns: 0 for "url" and 1 for "timeouts".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "timeouts")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The element type is the boxed Long class because list elements are objects, not primitives.
     */
    private val timeoutsAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "timeouts"
    )

    @Volatile
    private var constructorRef: Constructor<Configurations.Backend.Config>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Configurations.Backend.Config"})"
    }

    override fun fromJson(reader: JsonReader): Configurations.Backend.Config {
        // Each property read clears its bit; properties left unset fall back to their defaults
        var mask0 = -1
        var url: String? = null
        var timeouts: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and its bit is
            // already clear.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected with a JsonDataException naming both the property
                    // and the key, so a null never reaches the constructor.
                    url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    timeouts = timeoutsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeouts",
                        "timeouts",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested content
                    // included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both clear, so both keys were read, and the casts below cannot
        // fail because nulls were already rejected.
        return if (mask0 == -4) {
            Configurations.Backend.Config(
                url = url as String,
                timeouts = timeouts as List<Long>
            )
        } else {
            // Example: input holding only "url" leaves mask0 at -1 and ~1 = -2, with bit 1 still
            // set, so this constructor gets null for timeouts and uses that property's default
            // instead.
            val localConstructor = constructorRef
                ?: Configurations.Backend.Config::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter of the synthetic
            // constructor.
            localConstructor.newInstance(
                url,
                timeouts,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Backend.Config?) {
        // Null cannot be written as an object here; callers that need nullable output wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("timeouts")
        timeoutsAdapter.toJson(writer, value_.timeouts)
        writer.endObject()
    }
}
