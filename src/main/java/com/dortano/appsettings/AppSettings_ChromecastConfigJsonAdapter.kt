/*
 * Converts AppSettings.ChromecastConfig to and from a JSON object with two required map keys,
 * config and features. It follows the same pattern as the AppSettings adapter: keys may come in
 * any order, unknown ones are skipped, explicit nulls are rejected at once, and missing keys are
 * rejected after the object closes.
 */
package com.dortano.appsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as MoshiUtil

class AppSettings_ChromecastConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AppSettings.ChromecastConfig>() {
    /**
     * Index 0 is config and 1 is features; the when in fromJson relies on this order.
     */
    private val options = JsonReader.Options.of("config", "features")

    private val configAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "config",
    )

    private val featuresAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "features",
    )

    /**
     * 50 is the exact result length: 21 for the prefix, 28 for the qualified class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("AppSettings.ChromecastConfig").append(')')
        }

    override fun fromJson(reader: JsonReader): AppSettings.ChromecastConfig {
        reader.beginObject()
        var config: Map<String, Any>? = null
        var features: Map<String, Any>? = null
        // For input such as {"features":{},"extra":1,"config":{}} the loop fills features, skips
        // extra and then fills config, so key order does not matter.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    config = configAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "config",
                        "config",
                        reader,
                    )
                }
                1 -> {
                    features = featuresAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "features",
                        "features",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // With input {"config":{}} alone, features stays null and missingProperty throws here.
        return AppSettings.ChromecastConfig(
            config = config ?: throw MoshiUtil.missingProperty("config", "config", reader),
            features = features ?: throw MoshiUtil.missingProperty("features", "features", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppSettings.ChromecastConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written config first, then features.
        writer.beginObject()
        writer.name("config")
        configAdapter.toJson(writer, value_.config)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.endObject()
    }
}
