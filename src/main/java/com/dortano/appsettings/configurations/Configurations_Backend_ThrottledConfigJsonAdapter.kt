/*
 * Converts between Configurations.Backend.ThrottledConfig and a JSON object with two strings,
 * "url" and "throttledUrl", and a "timeouts" array of longs. fromJson reads the fields in any
 * order, records each one read in a bit mask, and builds the object through the plain constructor
 * when all three are present. When any are missing, it uses a cached reflective defaults
 * constructor instead. toJson writes all three fields back through the same two adapters.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_ThrottledConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.Backend.ThrottledConfig>() {
    /**
     * Each name's index is its selectName result and its mask bit, so this order must stay in step
     * with the masks in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "throttledUrl",
            "timeouts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "url")

    /**
     * Long::class.javaObjectType gives java.lang.Long, because list elements are boxed. A
     * primitive long element type would not describe List<Long>.
     */
    private val timeoutsAdapter: JsonAdapter<List<Long>> =
            moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType), emptySet(), "timeouts")

    @Volatile
    private var cachedConstructor: Constructor<Configurations.Backend.ThrottledConfig>? = null

    /**
     * The capacity of 60 is 21 for the prefix, 38 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter(").append("Configurations.Backend.ThrottledConfig").append(')')
            }

    override fun fromJson(reader: JsonReader): Configurations.Backend.ThrottledConfig {
        var url: String? = null
        var throttledUrl: String? = null
        var timeouts: List<Long>? = null
        // Reading url, throttledUrl and timeouts clears bits 0, 1 and 2. With only url and
        // timeouts present, the mask ends at 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    throttledUrl = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("throttledUrl", "throttledUrl", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for the whole array is rejected. Whether null elements inside
                    // the array are accepted is up to the list adapter.
                    timeouts = timeoutsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("timeouts", "timeouts", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is reached only when all three bits are cleared, which guarantees that the
        // three casts below succeed.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return Configurations.Backend.ThrottledConfig(
                url = url as String,
                throttledUrl = throttledUrl as String,
                timeouts = timeouts as List<Long>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; cache the result for next time.
            val localConstructor: Constructor<Configurations.Backend.ThrottledConfig> =
                this.cachedConstructor ?: Configurations.Backend.ThrottledConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.cachedConstructor = it}
            // Parameters whose mask bits are still set receive their declared defaults. The
            // trailing null fills the DefaultConstructorMarker argument.
            return localConstructor.newInstance(
                url,
                throttledUrl,
                timeouts,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value. A nullable value must be written through nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Configurations.Backend.ThrottledConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("throttledUrl")
        stringAdapter.toJson(writer, value.throttledUrl)
        writer.name("timeouts")
        timeoutsAdapter.toJson(writer, value.timeouts)
        writer.endObject()
    }
}
