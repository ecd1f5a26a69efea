/*
 * Converts between Configurations.ClientSDK.AutoSignout and a JSON object whose single key,
 * "statusCodes", holds an array of integers. fromJson records in a bit mask whether that key
 * appeared. It then builds the object with the normal constructor when the key was read, or with a
 * default-arguments constructor found by reflection and cached in constructorRef when it was
 * missing. toJson always writes the one field back under the same key.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_AutoSignoutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.ClientSDK.AutoSignout>() {
    private val options: JsonReader.Options = JsonReader.Options.of("statusCodes")

    private val statusCodesAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Integer::class.javaObjectType),
        emptySet(),
        "statusCodes"
    )

    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.AutoSignout>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.AutoSignout {
        var statusCodes: List<Int>? = null
        // All bits start set, and reading "statusCodes" clears bit 0, so a bit still set
        // afterwards marks the key as missing from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key not in options is dropped together with its whole value, so extra
                    // fields in the payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of taking the default; only an absent key
                    // leads to the default path below.
                    statusCodes = statusCodesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "statusCodes",
                        "statusCodes",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0x1.inv()) {
            Configurations.ClientSDK.AutoSignout(
                statusCodes = statusCodes!!
            )
        } else {
            // An empty object {} leaves the mask at -1 with bit 0 set, which the Kotlin
            // default-arguments constructor reads as "use the default for statusCodes". The
            // constructor is looked up once and stored; a race between threads only repeats the
            // lookup.
            val localConstructor = constructorRef ?: Configurations
                .ClientSDK.AutoSignout::class.java.getDeclaredConstructor(
                    List::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Call the constructor passing all parameters
            localConstructor.newInstance(
                statusCodes,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.AutoSignout?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCodes")
        statusCodesAdapter.toJson(writer, value_.statusCodes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Configurations.ClientSDK.AutoSignout)"
    }
}
