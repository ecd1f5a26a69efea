/*
 * Converts Configurations.Backend.IdentityClientId to and from a JSON object whose upper-case keys
 * "MOBILE" and "TABLET" map to the properties mobile and tablet. One shared String adapter reads
 * and writes both values. A bit mask records which keys appeared and decides between the normal
 * constructor and the defaults constructor, which is looked up by reflection and cached. toJson
 * writes the same upper-case keys, so its output reads back through the same options.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_IdentityClientIdJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Backend.IdentityClientId>() {

    /**
     * Index 0 is "MOBILE" and index 1 is "TABLET"; names must match exactly, so lower-case
     * "mobile" counts as unknown and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MOBILE", "TABLET")

    /**
     * A single adapter serves both string properties because they have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mobile")

    /**
     * Cached after the first read that lacks a key, so the reflective lookup happens once per
     * adapter instance in the usual case.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.Backend.IdentityClientId>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Configurations.Backend.IdentityClientId"})"
    }

    override fun fromJson(reader: JsonReader): Configurations.Backend.IdentityClientId {
        // Each property read clears its bit; properties left unset fall back to their defaults
        var mask0 = -1
        var mobile: String? = null
        var tablet: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error names the property "mobile" and the JSON key "MOBILE" separately,
                    // which shows where a null appeared in the input.
                    mobile = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mobile", "MOBILE", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    tablet = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tablet", "TABLET", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Skipping the name and then the value keeps the reader in step when it meets
                    // an unexpected key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 holds only when both bits 0 and 1 are cleared, so both properties came from the
        // input.
        return if (mask0 == -4) {
            Configurations.Backend.IdentityClientId(
                mobile = mobile as String,
                tablet = tablet as String
            )
        } else {
            // Example: input with only "TABLET" gives mask0 = -1 and ~2 = -3, with bit 0 still
            // set, so mobile takes its declared default.
            val localConstructor = constructorRef
                ?: Configurations.Backend.IdentityClientId::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(
                mobile,
                tablet,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Backend.IdentityClientId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Upper-case keys are written to match the names that fromJson accepts.
        writer.name("MOBILE")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("TABLET")
        stringAdapter.toJson(writer, value_.tablet)
        writer.endObject()
    }
}
