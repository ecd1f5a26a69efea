/*
 * Converts Configurations.ClientSDK.ClientLib to and from a JSON object with one nested "general"
 * object. Decoding and encoding of that inner object is delegated to the adapter the Moshi
 * instance supplies for General. A one-bit mask records whether "general" appeared, choosing
 * between the direct constructor and a cached, reflectively found default-arguments constructor.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_ClientLibJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.ClientSDK.ClientLib>() {
    private val options: JsonReader.Options = JsonReader.Options.of("general")

    /**
     * Whatever adapter Moshi resolves for General handles the nested object, so its own key and
     * null rules apply inside it.
     */
    private val generalAdapter: JsonAdapter<Configurations.ClientSDK.ClientLib.General> = moshi
        .adapter(
            Configurations.ClientSDK.ClientLib.General::class.java,
            emptySet(),
            "general"
        )

    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.ClientLib>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.ClientLib {
        var general: Configurations.ClientSDK.ClientLib.General? = null
        // Bit 0x1 stays set until "general" is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for general throws rather than using the default.
                    general = generalAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "general",
                        "general",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // ~0x1 means "general" was read, so general is non-null here.
        return if (mask0 == 0x1.inv()) {
            Configurations.ClientSDK.ClientLib(
                general = general!!
            )
        } else {
            // An object without "general", such as {}, keeps the mask at -1, so the
            // default-arguments constructor uses the default for general; the constructor is
            // cached after the first lookup.
            val localConstructor = constructorRef ?: Configurations
                .ClientSDK.ClientLib::class.java.getDeclaredConstructor(
                    Configurations.ClientSDK.ClientLib.General::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Call the constructor passing all parameters
            localConstructor.newInstance(
                general,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.ClientLib?) {
        // A null value throws; to write null, wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("general")
        generalAdapter.toJson(writer, value_.general)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Configurations.ClientSDK.ClientLib)"
    }
}
