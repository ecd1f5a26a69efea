/*
 * Converts Configurations.Backend.Localisation, which wraps one nested Config under the key
 * "getLocalisation", to and from JSON. During reading the nested object goes to Moshi's adapter
 * for Config, and bit 0 of a mask records whether the key appeared. A present key leads to the
 * normal constructor; an absent key leads to the reflective defaults constructor, cached in
 * constructorRef. Writing always emits the one key.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_LocalisationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Backend.Localisation>() {

    /**
     * Only "getLocalisation" matches, at index 0; any other key is skipped with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("getLocalisation")

    /**
     * All parsing of the nested object's fields is left to this delegate adapter.
     */
    private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
        moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getLocalisation")

    /**
     * Null until the first input that lacks "getLocalisation"; later calls reuse the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.Backend.Localisation>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Configurations.Backend.Localisation"})"
    }

    override fun fromJson(reader: JsonReader): Configurations.Backend.Localisation {
        // The property read clears its bit; if left unset it falls back to its default
        var mask0 = -1
        var getLocalisation: Configurations.Backend.Config? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    getLocalisation = configAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("getLocalisation", "getLocalisation", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals -2 exactly when bit 0 was cleared by reading the key.
        return if (mask0 == -2) {
            Configurations.Backend.Localisation(
                getLocalisation = getLocalisation as Configurations.Backend.Config
            )
        } else {
            // Example: "{}" leaves mask0 at -1, so getLocalisation is passed as null and the
            // constructor uses its default value.
            val localConstructor = constructorRef
                ?: Configurations.Backend.Localisation::class.java.getDeclaredConstructor(
                    Configurations.Backend.Config::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(
                getLocalisation,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Backend.Localisation?) {
        // Writing null is refused; nullSafe() is the way to handle nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getLocalisation")
        configAdapter.toJson(writer, value_.getLocalisation)
        writer.endObject()
    }
}
