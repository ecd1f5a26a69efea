/*
 * Converts BuildAppSettings to and from a JSON object with the keys "config", "features" and
 * "chromecastConfig". It hands the two maps to Map<String, Any> adapters and the nested object to
 * the ChromecastConfig adapter obtained from Moshi. fromJson records in a bit mask which keys
 * appeared. It then builds the result either through the plain constructor or through a
 * reflectively found constructor that fills unset parameters with their defaults.
 */
package com.dortano.appsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BuildAppSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BuildAppSettings>() {
    /**
     * The index order here fixes both the selectName branches and the mask bit of each key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("config", "features", "chromecastConfig")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "config")

    private val nullableFeaturesMapAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "features")

    private val nullableChromecastConfigAdapter: JsonAdapter<BuildAppSettings.ChromecastConfig> =
        moshi.adapter(BuildAppSettings.ChromecastConfig::class.java, emptySet(), "chromecastConfig")

    @Volatile
    private var constructorRef: Constructor<BuildAppSettings>? = null

    override fun fromJson(reader: JsonReader): BuildAppSettings {
        var config: Map<String, Any>? = null
        var features: Map<String, Any>? = null
        var chromecastConfig: BuildAppSettings.ChromecastConfig? = null
        // Bits 0, 1 and 2 stand for config, features and chromecastConfig. A key that appears
        // clears its bit even when its value is JSON null, so the null is stored rather than
        // replaced by a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, so extra keys in
                    // the input do not cause a failure.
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
                2 -> {
                    // chromecastConfig
                    chromecastConfig = nullableChromecastConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared. For
        // {"config":{},"chromecastConfig":{}} the mask is 0xfffffffa, so bit 1 stays set and
        // features takes its default through the reflective constructor.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BuildAppSettings(
                config = config,
                features = features,
                chromecastConfig = chromecastConfig
            )
        } else {
            // The parameter types must match the primary constructor in order, followed by the int
            // mask and the marker type. Any change to the class's properties has to be mirrored
            // here and in the newInstance arguments.
            val localConstructor: Constructor<BuildAppSettings> = this.constructorRef ?:
                BuildAppSettings::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
                    BuildAppSettings.ChromecastConfig::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                config,
                features,
                chromecastConfig,
                mask0, /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BuildAppSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written every time, in the same order as the options list.
        writer.beginObject()
        writer.name("config")
        nullableMapOfStringAnyAdapter.toJson(writer, value.config)
        writer.name("features")
        nullableFeaturesMapAdapter.toJson(writer, value.features)
        writer.name("chromecastConfig")
        nullableChromecastConfigAdapter.toJson(writer, value.chromecastConfig)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BuildAppSettings").append(')')
    }
}
