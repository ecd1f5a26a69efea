/*
 * Reads and writes the single-property General object as JSON with Moshi. fromJson walks the
 * object once and records in a bit mask whether it saw the property. It then calls the primary
 * constructor, or the Kotlin default-argument constructor when the key was absent; that
 * constructor is found by reflection and cached in constructorRef. toJson always writes the
 * property back under the same key.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_ClientLib_GeneralJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.ClientSDK.ClientLib.General>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabledItemTypes")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "enabledItemTypes")

    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.ClientLib.General>? = null

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.ClientLib.General {
        reader.beginObject()
        var enabledItemTypes: List<String>? = null
        // Each bit starts set and is cleared when its property is read; bit 0 is enabledItemTypes,
        // so reading that key turns -1 into -2.
        var _mask0 = -1

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key, which is
            // dropped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v0 = listOfStringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here rather than treated like an absent
                    // key.
                    if (_v0 == null) throw MoshiUtil.unexpectedNull("enabledItemTypes", "enabledItemTypes", reader)
                    enabledItemTypes = _v0
                    _mask0 = _mask0 and 1.inv()
                }
            }
        }

        reader.endObject()

        // -2 proves bit 0 was cleared, so the !! below cannot fail; for {} the mask stays -1 and
        // the else branch passes a null list with bit 0 set.
        if (_mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return Configurations.ClientSDK.ClientLib.General(
                enabledItemTypes = enabledItemTypes!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor = constructorRef ?: Configurations.ClientSDK.ClientLib.General::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Cached so the reflective lookup is not repeated for later objects that also lack
                // the key.
                constructorRef = it
            }
            return localConstructor.newInstance(
                enabledItemTypes, _mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.ClientLib.General?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabledItemTypes")
        listOfStringAdapter.toJson(writer, value_.enabledItemTypes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Configurations.ClientSDK.ClientLib.General)"
    }
}
