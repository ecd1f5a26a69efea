/*
 * Converts Configurations.Backend.Onboarding, which has two nested Config properties under the
 * keys "getOnboarding" and "saveOnboarding", to and from JSON. Both nested objects go through one
 * shared Config adapter from Moshi. fromJson clears bit 0 or bit 1 of a mask as each key arrives.
 * Full input builds the object directly, while partial input goes through the cached defaults
 * constructor. toJson writes both keys in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Configurations_Backend_OnboardingJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.Backend.Onboarding>() {

    /**
     * Index 0 is "getOnboarding" and index 1 is "saveOnboarding"; this order fixes which mask bit
     * each key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("getOnboarding", "saveOnboarding")

    /**
     * Both properties share this one adapter because they have the same type.
     */
    private val configAdapter: JsonAdapter<Configurations.Backend.Config> =
        moshi.adapter(Configurations.Backend.Config::class.java, emptySet(), "getOnboarding")

    /**
     * Filled lazily on the first input missing either key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<Configurations.Backend.Onboarding>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Configurations.Backend.Onboarding"})"
    }

    override fun fromJson(reader: JsonReader): Configurations.Backend.Onboarding {
        // Each property read clears its bit; properties left unset fall back to their defaults
        var mask0 = -1
        var getOnboarding: Configurations.Backend.Config? = null
        var saveOnboarding: Configurations.Backend.Config? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    getOnboarding = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "getOnboarding",
                        "getOnboarding",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    saveOnboarding = configAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("saveOnboarding", "saveOnboarding", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 needs both bits cleared, so both nested objects were present.
        return if (mask0 == -4) {
            Configurations.Backend.Onboarding(
                getOnboarding = getOnboarding as Configurations.Backend.Config,
                saveOnboarding = saveOnboarding as Configurations.Backend.Config
            )
        } else {
            // Example: only "getOnboarding" present gives mask0 = -2, so saveOnboarding is passed
            // as null with bit 1 set and takes its default; neither key present gives -1 and both
            // defaults.
            val localConstructor = constructorRef
                ?: Configurations.Backend.Onboarding::class.java.getDeclaredConstructor(
                    Configurations.Backend.Config::class.java,
                    Configurations.Backend.Config::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(
                getOnboarding,
                saveOnboarding,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Backend.Onboarding?) {
        // Null input is refused; wrap with nullSafe() when nulls must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getOnboarding")
        configAdapter.toJson(writer, value_.getOnboarding)
        // Both keys are always written, so a default value read in earlier comes out as an
        // explicit key.
        writer.name("saveOnboarding")
        configAdapter.toJson(writer, value_.saveOnboarding)
        writer.endObject()
    }
}
