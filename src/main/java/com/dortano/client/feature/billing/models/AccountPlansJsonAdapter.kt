/*
 * Reads and writes AccountPlans JSON field by field. fromJson walks the object and matches each
 * name to an index in options. For each defaulted property it finds, it clears one bit in mask.
 * Once the object ends, the mask chooses between the primary constructor and the synthetic
 * defaults constructor, which fills in defaults for any bits still set. toJson writes all four
 * fields in a fixed order.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AccountPlansJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountPlans>() {
    /**
     * The indices here must match the when branches in fromJson: 0 is currentPlans and 3 is
     * footnoteText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentPlans", "availablePlans",
            "isActionPossible", "footnoteText")

    /**
     * One list adapter serves both plan fields because they share the same parameterized type.
     */
    private val plansAdapter = moshi.adapter<List<Plan>>(Types.newParameterizedType(List::class.java, Plan::class.java), emptySet(), "currentPlans")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isActionPossible")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "footnoteText")

    /**
     * Caches the reflective constructor, and Volatile makes one thread's lookup visible to the
     * others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AccountPlans>? = null

    override fun fromJson(reader: JsonReader): AccountPlans {
        var mask: Int
        reader.beginObject()
        var currentPlans: List<Plan>? = null
        var availablePlans: List<Plan>? = null
        var isActionPossible = false
        var footnoteText: String? = null
        // All bits set means every defaulted parameter is still unset; bits 0, 1 and 2 belong to
        // currentPlans, availablePlans and isActionPossible.
        mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the empty-list
                    // default.
                    currentPlans = plansAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("currentPlans",
                            "currentPlans", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    availablePlans = plansAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("availablePlans",
                            "availablePlans", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    val loweredResult = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isActionPossible",
                            "isActionPossible", reader)
                    mask = mask and 0xfffffffb.toInt()
                    isActionPossible = loweredResult
                }
                3 -> {
                    // footnoteText has no default and no mask bit, so a null value and an absent
                    // key both leave it null.
                    footnoteText = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, so this branch runs only when all
        // three defaulted keys were present.
        if (mask == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return AccountPlans(
                    currentPlans = currentPlans as List<Plan>,
                    availablePlans = availablePlans as List<Plan>,
                    isActionPossible = isActionPossible,
                    footnoteText = footnoteText
            )
        } else {
            // The defaults constructor takes the four properties, the mask and a marker. A set bit
            // makes it use that parameter's default, so an absent isActionPossible leaves bit 2
            // set and yields false.
            var localConstructor: Constructor<AccountPlans>? = constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor = AccountPlans::class.java.getDeclaredConstructor(MutableList::class.java,
                        MutableList::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                    currentPlans,
                    availablePlans,
                    isActionPossible,
                    footnoteText,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AccountPlans?) {
        // Only non-null values are accepted; nullable use needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentPlans")
        plansAdapter.toJson(writer, value.currentPlans)
        writer.name("availablePlans")
        plansAdapter.toJson(writer, value.availablePlans)
        writer.name("isActionPossible")
        booleanAdapter.toJson(writer, value.isActionPossible)
        writer.name("footnoteText")
        stringAdapter.toJson(writer, value.footnoteText)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("AccountPlans")
            append(')')
        }
    }
}
