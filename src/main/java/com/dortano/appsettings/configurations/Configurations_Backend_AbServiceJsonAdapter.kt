/*
 * Converts Backend.AbService to and from JSON, storing its single getAbExperience property under
 * the key "getAbExperienceV2" and passing the value through a Backend.Config adapter. Reading
 * follows the same one-bit mask scheme as the parent adapter. A present key clears bit 0 and leads
 * to the primary constructor, while an absent key leads to a reflectively found defaulting
 * constructor cached for later reads.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Backend
import com.dortano.appsettings.configurations.Configurations.Backend.AbService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_AbServiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Backend.AbService>() {
    /**
     * The JSON key differs from the property name, so this table, the null error and toJson all
     * use "getAbExperienceV2".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("getAbExperienceV2")

    private val configAdapter: JsonAdapter<Backend.Config> =
        moshi.adapter(Backend.Config::class.java, emptySet(),
	        "getAbExperience")

    @Volatile
    private var cachedConstructor: Constructor<AbService>? = null

    override fun fromJson(reader: JsonReader): AbService? {
        var getAbExperience: Backend.Config? = null
        var mask0 = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    getAbExperience = configAdapter.fromJson(reader)
                    if (getAbExperience == null) {
                        // The first argument is the property name and the second the JSON key, so
                        // the error shows both spellings.
                        throw Util.unexpectedNull("getAbExperience", "getAbExperienceV2", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, meaning the key was read and its value was
        // non-null.
        if (mask0 == 0xfffffffe.toInt()) {
            return AbService(
                getAbExperience = getAbExperience!!
            )
        } else {
            // Reached only when the key is absent: getAbExperience is still null and mask0 is -1,
            // so set bit 0 asks the constructor to use the property's default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AbService> = this.cachedConstructor ?:
	            AbService::class.java.getDeclaredConstructor(
                    Backend.Config::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            return localConstructor.newInstance(
                getAbExperience,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes the key with its value; a null AbService throws instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AbService?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getAbExperienceV2")
        configAdapter.toJson(writer, value_.getAbExperience)
        writer.endObject()
    }

    /**
     * The capacity of 54 is the 21-character prefix, plus the 32-character type name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("Configurations.Backend.AbService").append(')')
    }
}
