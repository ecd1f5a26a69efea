/*
 * Converts between Configurations.Backend.Sections and a JSON object with the fields "getSection"
 * and "getPersonalised", both read and written by the same Config adapter. fromJson clears one
 * mask bit for each field it reads, then picks the direct constructor when both fields arrived.
 * Otherwise it uses a cached reflective defaults constructor that fills in the missing ones.
 * toJson writes both fields in that fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_Backend_SectionsJsonAdapter(moshi: Moshi) :
        JsonAdapter<Configurations.Backend.Sections>() {
    /**
     * selectName returns the index of the name in this list. Index 0 must match mask bit 0 and
     * index 1 must match bit 1, so reordering these names means changing the masks too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("getSection",
            "getPersonalised")

    /**
     * Both fields have the Config type, so a single adapter serves both of them.
     */
    private val sectionAdapter: JsonAdapter<Configurations.Backend.Config> =
            moshi.adapter<Configurations.Backend.Config>(Configurations.Backend.Config::class.java,
            emptySet(), "getSection")

    @Volatile
    private var cachedConstructor: Constructor<Configurations.Backend.Sections>? = null

    /**
     * The capacity of 53 is 21 for the prefix, 31 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("Configurations.Backend.Sections").append(')')
            }

    override fun fromJson(reader: JsonReader): Configurations.Backend.Sections {
        var getSection: Configurations.Backend.Config? = null
        var getPersonalised: Configurations.Backend.Config? = null
        // Bit 0 tracks getSection and bit 1 tracks getPersonalised. Reading only getSection gives
        // -1 and 0xfffffffe, which is 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    getSection = sectionAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("getSection", "getSection", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    getPersonalised = sectionAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("getPersonalised", "getPersonalised", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared, so both variables hold non-null values and
        // the casts below cannot fail.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return Configurations.Backend.Sections(
                    getSection = getSection as Configurations.Backend.Config,
                    getPersonalised = getPersonalised as Configurations.Backend.Config
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; cache the result for next time.
            val localConstructor: Constructor<Configurations.Backend.Sections> =
                    this.cachedConstructor ?: Configurations.Backend.Sections::class.java.getDeclaredConstructor(Configurations.Backend.Config::class.java, Configurations.Backend.Config::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // Any bit still set in mask0 tells the Kotlin defaults constructor to use that
            // parameter's default. For example, 0xfffffffe defaults only getPersonalised.
            return localConstructor.newInstance(
                    getSection,
                    getPersonalised,
                    mask0,
                    null
            )
        }
    }

    /**
     * Rejects a null value. A nullable value has to go through the adapter's nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Configurations.Backend.Sections?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getSection")
        sectionAdapter.toJson(writer, value.getSection)
        writer.name("getPersonalised")
        sectionAdapter.toJson(writer, value.getPersonalised)
        writer.endObject()
    }
}
