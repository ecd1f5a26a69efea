/*
 * Serializes Configurations.PassiveOnHoldServiceSettings as a JSON object with one string
 * property, "query". fromJson reads that name, ignores any others and uses the primary constructor
 * when query was present. If query was absent, bit 0 of the mask stays set and a reflective
 * constructor receives the mask; that constructor is cached after the first lookup. toJson rejects
 * a null value and otherwise writes the single field.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_PassiveOnHoldServiceSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.PassiveOnHoldServiceSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("query")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "query")

    @Volatile
    private var constructorRef: Constructor<Configurations.PassiveOnHoldServiceSettings>? =
        null

    override fun fromJson(reader: JsonReader): Configurations.PassiveOnHoldServiceSettings {
        var query: String? = null
        // Each cleared bit marks a property that was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is an error here, not a missing value, so it never reaches the
                    // default path.
                    query = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("query", "query",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so query was read and is non-null.
        if (mask0 == 0xfffffffe.toInt()) {
            return Configurations.PassiveOnHoldServiceSettings(
                query!!
            )
        } else {
            val localConstructor: Constructor<Configurations.PassiveOnHoldServiceSettings> =
                this.constructorRef ?:
                    Configurations.PassiveOnHoldServiceSettings::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // query is null on this path; the set bit in mask0 tells the constructor to substitute
            // its default, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                query,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.PassiveOnHoldServiceSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }

    /**
     * Capacity 65 is the exact length: 21 for the prefix, 43 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("Configurations.PassiveOnHoldServiceSettings").append(')') }
}
