/*
 * Converts a JSON object with the single string key "myAccountSettings" to and from
 * Configurations.Atom.SubmenuAlias. fromJson reads the object, records in a bitmask whether the
 * key was seen, and then builds the value either with the normal constructor or with a cached
 * reflective constructor that fills in defaults. toJson always writes the one field back under the
 * same key.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class Configurations_Atom_SubmenuAliasJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Atom.SubmenuAlias>() {
    private val options: JsonReader.Options = JsonReader.Options.of("myAccountSettings")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "myAccountSettings")

    @Volatile
    private var constructorRef: Constructor<Configurations.Atom.SubmenuAlias>? = null

    /**
     * The capacity 54 is the exact length: 21 for "GeneratedJsonAdapter(", 32 for the type name
     * and 1 for ')'.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("Configurations.Atom.SubmenuAlias").append(')')
    }

    public override fun fromJson(reader: JsonReader): Configurations.Atom.SubmenuAlias {
        var myAccountSettings: String? = null
        // Starts with every bit set; bit 0 is cleared once myAccountSettings has been read, and
        // reading it again leaves the bit clear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // myAccountSettings
                    myAccountSettings = stringAdapter.fromJson(reader) ?: throw unexpectedNull("myAccountSettings", "myAccountSettings", reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means only bit 0 was cleared, so the value was read and the !! cannot fail.
        // Otherwise the value is still null, and the set bit passed to the default-argument
        // constructor makes it use the property's Kotlin default.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            Configurations.Atom.SubmenuAlias(
                myAccountSettings = myAccountSettings!!
            )
        } else {
            val localConstructor: Constructor<Configurations.Atom.SubmenuAlias> = this.constructorRef ?: Configurations.Atom.SubmenuAlias::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType!!, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                myAccountSettings,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Configurations.Atom.SubmenuAlias?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("myAccountSettings")
        stringAdapter.toJson(writer, value_.myAccountSettings)
        writer.endObject()
    }
}
