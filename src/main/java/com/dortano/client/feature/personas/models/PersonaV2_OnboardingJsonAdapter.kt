/*
 * Converts the onboarding state, two booleans under the keys eligible and onGoing, to and from
 * JSON. fromJson records in a bit mask which keys appeared. When both appeared it calls the plain
 * constructor. Otherwise it looks up, once, the constructor overload that takes the mask, lets
 * Kotlin fill declared defaults for the missing fields, and caches that overload in
 * constructorRef. A JSON null for either key is rejected rather than defaulted.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@PublishedApi
internal class PersonaV2_OnboardingJsonAdapter(moshi: Moshi) : JsonAdapter<PersonaV2.Onboarding>() {
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PersonaV2.Onboarding").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("eligible", "onGoing")

    /**
     * The primitive boolean type is used, and the elvis checks in fromJson turn any null result
     * into an error naming both the property and the JSON key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isEligible")

    @Volatile
    private var constructorRef: Constructor<PersonaV2.Onboarding>? = null

    public override fun fromJson(reader: JsonReader): PersonaV2.Onboarding {
        // The initial false only reaches the constructor when the key is missing, and then the set
        // mask bit makes Kotlin ignore it in favour of the default.
        var isEligible: Boolean? = false
        reader.beginObject()
        // All bits start set, and each key that is read clears its own bit: bit 0 for eligible,
        // bit 1 for onGoing.
        var mask: Int = -1
        var isOngoing: Boolean? = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isEligible = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isEligible",
                        "eligible", reader)
                    // Example: when only eligible is present the mask ends as -1 and ~1 = -2
                    // (0xfffffffe), so bit 1 still marks onGoing as missing.
                    mask = mask and 1.inv()
                }
                1 -> {
                    isOngoing = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isOngoing",
                        "onGoing", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An empty object {} leaves the mask at -1, so both fields fall through to the defaulting
        // constructor.
        reader.endObject()
        // Both fields were read, so no defaults are needed
        if (mask == 0xfffffffc.toInt()) {
            // The !! cannot fail here, because both variables start as false and are only assigned
            // non-null values.
            return PersonaV2.Onboarding(isEligible!!, isOngoing!!)
        }
        // The parameter types must match the overload exactly: two booleans, the int mask and the
        // marker class.
        val localConstructor: Constructor<PersonaV2.Onboarding>? = constructorRef
            ?: PersonaV2.Onboarding::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For {"eligible":true} this receives mask -2, so isEligible is true and isOngoing takes
        // its declared default. The trailing null fills the marker parameter.
        return localConstructor!!.newInstance(isEligible,
            isOngoing,
            mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: PersonaV2.Onboarding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eligible")
        booleanAdapter.toJson(writer, value_.isEligible)
        writer.name("onGoing")
        booleanAdapter.toJson(writer, value_.isOngoing)
        writer.endObject()
    }
}
