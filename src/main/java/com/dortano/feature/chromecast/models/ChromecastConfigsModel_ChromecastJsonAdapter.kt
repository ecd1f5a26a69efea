/*
 * Converts ChromecastConfigsModel.Chromecast to and from a JSON object whose single key, features,
 * is handled by the nested ChromecastFeatures adapter obtained from Moshi. fromJson rejects a JSON
 * null for features and ignores unknown keys. It uses bit 0 of a mask to choose between the plain
 * constructor and the reflective defaults constructor cached in constructorRef.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ChromecastConfigsModel_ChromecastJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChromecastConfigsModel.Chromecast>() {
    private val options: JsonReader.Options = JsonReader.Options.of("features")
    private val chromecastFeaturesAdapter: JsonAdapter<ChromecastConfigsModel.Chromecast.ChromecastFeatures> =
        moshi.adapter(ChromecastConfigsModel.Chromecast.ChromecastFeatures::class.java, emptySet(), "features")

    @Volatile
    private var `constructorRef`: Constructor<ChromecastConfigsModel.Chromecast>? = null

    override fun fromJson(reader: JsonReader): ChromecastConfigsModel.Chromecast? {
        var `features`: ChromecastConfigsModel.Chromecast.ChromecastFeatures? = null
        var `mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, or -1 for an unmatched name. It leaves that
            // name unread, so the name must be skipped before its value.
            when (reader.selectName(options)) {
                    0 -> {
                        // A null feature object is an error, not a default, and the exception
                        // names both the property and the reader's path.
                        `features` = chromecastFeaturesAdapter.fromJson(reader) ?:
                                throw MoshiUtil.unexpectedNull("features", "features", reader)
                        `mask0` = `mask0` and 0xfffffffe.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        // A mask of 0xfffffffe means features was read, which is why the cast holds. With features
        // absent, the defaults constructor receives null for it and, because bit 0 is still set,
        // substitutes the declared default.
        if (mask0 == 0xfffffffe.toInt()) {
            return ChromecastConfigsModel.Chromecast(
                `features` = `features` as ChromecastConfigsModel.Chromecast.ChromecastFeatures
            )
        }
        // Reflectively invokes the synthetic defaults constructor.
        val localConstructor: Constructor<ChromecastConfigsModel.Chromecast> =
            this.`constructorRef` ?:
                    ChromecastConfigsModel.Chromecast::class.java.getDeclaredConstructor(ChromecastConfigsModel.Chromecast.ChromecastFeatures::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.`constructorRef` = it
                    }
        return localConstructor.newInstance(`features`, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ChromecastConfigsModel.Chromecast?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        chromecastFeaturesAdapter.toJson(writer, `value`.features)
        writer.endObject()
    }

    /**
     * Capacity 55 is the exact length: 21 for the prefix, 33 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("ChromecastConfigsModel.Chromecast").append(')') }
}
