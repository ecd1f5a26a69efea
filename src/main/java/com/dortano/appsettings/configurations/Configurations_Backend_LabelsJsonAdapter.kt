/*
 * Converts Configurations.Backend.Labels, a wrapper holding one nested Config under the key
 * "getLabels", to and from JSON. fromJson hands the nested object to whatever adapter Moshi
 * provides for Config and notes in bit 0 whether the key appeared. If it did, the normal
 * constructor builds the result; if not, the cached defaults constructor fills in the property's
 * default. toJson always writes the single key with its nested object.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_LabelsJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Backend.Labels>() {

    /**
     * "getLabels" is the only recognised key, at index 0; every other key goes to the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("getLabels")

    /**
     * The nested value's format depends entirely on the Config adapter that Moshi resolves here.
     */
    private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
        moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getLabels")

    @Volatile
    private var constructorRef: Constructor<Configurations.Backend.Labels>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Configurations.Backend.Labels"})"
    }

    override fun fromJson(reader: JsonReader): Configurations.Backend.Labels {
        // The property read clears its bit; if left unset it falls back to its default
        var mask0 = -1
        var getLabels: Configurations.Backend.Config? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null for "getLabels" throws rather than falling back to the default; only
                    // a missing key uses the default.
                    getLabels = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "getLabels",
                        "getLabels",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with only bit 0 cleared, which means the key was read.
        return if (mask0 == -2) {
            Configurations.Backend.Labels(
                getLabels = getLabels as Configurations.Backend.Config
            )
        } else {
            // With the key missing, mask0 stays -1, so the constructor gets null and -1 and
            // replaces getLabels with its default; the lookup signature is Config, int and the
            // marker.
            val localConstructor = constructorRef
                ?: Configurations.Backend.Labels::class.java.getDeclaredConstructor(
                    Configurations.Backend.Config::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(
                getLabels,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Backend.Labels?) {
        // A null value throws here; wrap the adapter with nullSafe() to allow nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getLabels")
        configAdapter.toJson(writer, value_.getLabels)
        writer.endObject()
    }
}
