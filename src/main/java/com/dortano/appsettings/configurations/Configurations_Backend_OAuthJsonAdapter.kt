/*
 * Converts Configurations.Backend.OAuth, which has one property getJwtTokenUrl holding a nested
 * Config, to and from JSON under a key of the same name. fromJson hands the nested object to the
 * Config adapter that Moshi supplies and uses a one-bit mask to pick between the normal
 * constructor and the defaults constructor. The defaults constructor is resolved by reflection
 * once and kept in constructorRef. toJson always writes the key and its nested object.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_OAuthJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Backend.OAuth>() {

    /**
     * The only key recognised is "getJwtTokenUrl", at index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("getJwtTokenUrl")

    /**
     * The nested value is read and written only through this delegate, so its JSON shape follows
     * the Config adapter.
     */
    private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
        moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getJwtTokenUrl")

    @Volatile
    private var constructorRef: Constructor<Configurations.Backend.OAuth>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Configurations.Backend.OAuth"})"
    }

    override fun fromJson(reader: JsonReader): Configurations.Backend.OAuth {
        // The property read clears its bit; if left unset it falls back to its default
        var mask0 = -1
        var getJwtTokenUrl: Configurations.Backend.Config? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    getJwtTokenUrl = configAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("getJwtTokenUrl", "getJwtTokenUrl", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Skipping unknown keys keeps parsing working when the input carries more
                    // fields than this type has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 is clear, so the key was present.
        return if (mask0 == -2) {
            Configurations.Backend.OAuth(
                getJwtTokenUrl = getJwtTokenUrl as Configurations.Backend.Config
            )
        } else {
            // If the key is absent, mask0 stays -1 and the property's default is used in place of
            // the null passed in.
            val localConstructor = constructorRef
                ?: Configurations.Backend.OAuth::class.java.getDeclaredConstructor(
                    Configurations.Backend.Config::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(
                getJwtTokenUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Backend.OAuth?) {
        // The non-null contract is enforced here; use nullSafe() for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getJwtTokenUrl")
        configAdapter.toJson(writer, value_.getJwtTokenUrl)
        writer.endObject()
    }
}
