/*
 * Converts AppSettings to and from a JSON object with four required keys. Sub-adapters are looked
 * up once from the Moshi instance at construction and reused. fromJson streams the object, hands
 * each known key to its sub-adapter and skips unknown ones, then builds AppSettings only after the
 * object closes. toJson writes the four keys in a fixed order.
 */
package com.dortano.appsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as MoshiUtil

class AppSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<AppSettings>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order: 0 is configurationVersion and 3 is chromecastConfig.
     */
    private val options = JsonReader.Options.of("configurationVersion", "config", "features", "chromecastConfig")

    private val configurationVersionAdapter: JsonAdapter<AppSettings.ConfigurationVersion> = moshi.adapter(
        AppSettings.ConfigurationVersion::class.java,
        emptySet(),
        "configurationVersion",
    )

    private val configAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "config",
    )

    /**
     * Same type as configAdapter, but looked up separately under its own field name.
     */
    private val featuresAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "features",
    )

    private val chromecastConfigAdapter: JsonAdapter<AppSettings.ChromecastConfig> = moshi.adapter(
        AppSettings.ChromecastConfig::class.java,
        emptySet(),
        "chromecastConfig",
    )

    /**
     * The capacity 33 is the exact length of the result: 21 characters for the prefix, 11 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("AppSettings").append(')')
        }

    override fun fromJson(reader: JsonReader): AppSettings {
        reader.beginObject()
        var configurationVersion: AppSettings.ConfigurationVersion? = null
        var config: Map<String, Any>? = null
        var features: Map<String, Any>? = null
        var chromecastConfig: AppSettings.ChromecastConfig? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // then its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, at the moment it is read, rather
                    // than being treated as an absent key.
                    configurationVersion = configurationVersionAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "configurationVersion",
                        "configurationVersion",
                        reader,
                    )
                }
                1 -> {
                    config = configAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "config",
                        "config",
                        reader,
                    )
                }
                2 -> {
                    features = featuresAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "features",
                        "features",
                        reader,
                    )
                }
                3 -> {
                    chromecastConfig = chromecastConfigAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "chromecastConfig",
                        "chromecastConfig",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // Keys never seen leave their locals null, so any of the four missing from the input
        // throws here, after the whole object has been consumed.
        return AppSettings(
            configurationVersion = configurationVersion ?: throw MoshiUtil.missingProperty("configurationVersion", "configurationVersion", reader),
            config = config ?: throw MoshiUtil.missingProperty("config", "config", reader),
            features = features ?: throw MoshiUtil.missingProperty("features", "features", reader),
            chromecastConfig = chromecastConfig ?: throw MoshiUtil.missingProperty("chromecastConfig", "chromecastConfig", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configurationVersion")
        configurationVersionAdapter.toJson(writer, value_.configurationVersion)
        writer.name("config")
        configAdapter.toJson(writer, value_.config)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.name("chromecastConfig")
        chromecastConfigAdapter.toJson(writer, value_.chromecastConfig)
        writer.endObject()
    }
}
