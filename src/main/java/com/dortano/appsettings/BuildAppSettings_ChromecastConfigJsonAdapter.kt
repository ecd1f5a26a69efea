/*
 * Converts BuildAppSettings.ChromecastConfig to and from a JSON object with "config" and
 * "features", reading both as nullable Map<String, Any> values. fromJson tracks in a two-bit mask
 * which keys appeared. It uses the plain constructor when both did, and otherwise a cached
 * reflective constructor that applies defaults for the rest. toJson writes both keys
 * unconditionally.
 */
package com.dortano.appsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BuildAppSettings_ChromecastConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuildAppSettings.ChromecastConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("config", "features")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "config")

    private val nullableFeaturesMapAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "features")

    @Volatile
    private var constructorRef: Constructor<BuildAppSettings.ChromecastConfig>? = null

    override fun fromJson(reader: JsonReader): BuildAppSettings.ChromecastConfig {
        var config: Map<String, Any>? = null
        var features: Map<String, Any>? = null
        // Bit 0 is config and bit 1 is features; a bit still set after the loop means that key was
        // absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options yields -1, and its value is skipped whole, including nested
            // objects or arrays.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // config
                    config = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // features
                    features = nullableFeaturesMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. An empty object {} leaves the mask at -1, so
        // both parameters come from their defaults through the reflective constructor.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BuildAppSettings.ChromecastConfig(
                config = config,
                features = features
            )
        } else {
            // The constructor is found once from the two Map parameters plus the int mask and the
            // marker, then stored so that later partial objects skip the lookup.
            val localConstructor: Constructor<BuildAppSettings.ChromecastConfig> = this.constructorRef ?:
                BuildAppSettings.ChromecastConfig::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                config,
                features,
                mask0, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BuildAppSettings.ChromecastConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        nullableMapOfStringAnyAdapter.toJson(writer, value.config)
        writer.name("features")
        nullableFeaturesMapAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, with the builder presized to 55 characters.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("BuildAppSettings.ChromecastConfig").append(')')
    }
}
