/*
 * Converts UpsellDto objects to and from JSON objects with the keys availablePlans, currentPlans
 * and hasOffer, using Moshi. Reading walks the object key by key, passes both lists to one shared
 * list adapter and the flag to a boolean adapter, and records in a bit mask which keys were seen.
 * When every key is present, the normal constructor is called. Otherwise a constructor that also
 * takes the mask is looked up once, cached and used, so that unset parameters take their defaults.
 * Writing always emits all three keys in a fixed order.
 */
package com.dortano.backend.products.upsell.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "RedundantVisibilityModifier"
)
internal class UpsellDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellDto>() {

    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("availablePlans", "currentPlans", "hasOffer")

    private val planListAdapter: JsonAdapter<List<UpsellDto.PlanDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UpsellDto.PlanDto::class.java),
                    emptySet(), "availablePlans")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasOffer")

    /**
     * Holds the mask-taking constructor after its first lookup, so later reads skip the reflective
     * search; it stays null until a read misses a key.
     */
    @Volatile
    private var constructorRef: Constructor<UpsellDto>? = null

    override fun fromJson(reader: JsonReader): UpsellDto {
        var hasOffer: Boolean? = false
        var availablePlans: List<UpsellDto.PlanDto>? = null
        var currentPlans: List<UpsellDto.PlanDto>? = null
        // Starts with every bit set. Bits 0, 1 and 2 are cleared when availablePlans, currentPlans
        // and hasOffer are read. A repeated key clears the same bit again, and its last value
        // wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws instead of being stored, so only absent keys
                    // reach the default path.
                    availablePlans = planListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "availablePlans", "availablePlans", reader)

                    mask = mask and 1.inv()
                }
                1 -> {
                    currentPlans = planListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "currentPlans", "currentPlans", reader)

                    mask = mask and 2.inv()
                }
                2 -> {
                    hasOffer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasOffer", "hasOffer", reader)

                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three keys read, -1 with bits 0 to 2 cleared is -8. If only availablePlans is
        // missing, the mask is -1 & ~2 & ~4 = -7, and the reflective path runs.
        if (mask == -8) {
            // All parameters with defaults are set, invoke the constructor directly


            return UpsellDto(
                    availablePlans = availablePlans as List<UpsellDto.PlanDto>,

                    currentPlans = currentPlans as List<UpsellDto.PlanDto>,

                    hasOffer = hasOffer as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor

            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UpsellDto> = this.constructorRef ?: UpsellDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The mask tells the constructor which parameters to replace with defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(availablePlans, currentPlans, hasOffer, mask, null)

        }
    }

    override fun toJson(writer: JsonWriter, value_: UpsellDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, through the same adapters that fromJson
        // uses.
        writer.beginObject()
        writer.name("availablePlans")
        planListAdapter.toJson(writer, value_.availablePlans)
        writer.name("currentPlans")
        planListAdapter.toJson(writer, value_.currentPlans)
        writer.name("hasOffer")
        booleanAdapter.toJson(writer, value_.hasOffer)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UpsellDto").append(')')
    }
}
