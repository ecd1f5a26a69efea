/*
 * Converts GetProductsInput to and from a JSON object with the keys filterHiddenPlans, page and
 * includeAvailableAddOns, using Moshi adapters fetched once at construction. fromJson reads keys
 * in any order and records in a bit mask which keys appeared. It then calls either the primary
 * constructor or a cached reflective constructor that fills absent fields from their declared
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.dortano.client.features.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.feature.planpicker.ui.PlanPickerPageName
import java.lang.reflect.Constructor

internal class GetProductsInputJsonAdapter(moshi: Moshi) : JsonAdapter<GetProductsInput>() {
    /**
     * The index of each name here is the value selectName returns, so branches 0, 1 and 2 in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of(
            "filterHiddenPlans",
            "page",
            "includeAvailableAddOns")
    /**
     * One adapter is shared by both boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "filterHiddenPlans")
    private val productsRequestPageAdapter: JsonAdapter<PlanPickerPageName> = moshi.adapter<PlanPickerPageName>(PlanPickerPageName::class.java, emptySet(), "page")
    @Volatile
    private var constructorRef:
        Constructor<GetProductsInput>? = null

    override fun fromJson(reader: JsonReader): GetProductsInput {
        var filterHiddenPlans: Boolean = false
        var page: PlanPickerPageName? = null
        var includeAvailableAddOns: Boolean = false
        // Starts with all bits set; reading filterHiddenPlans, page and includeAvailableAddOns
        // clears bits 0, 1 and 2, so a bit left set marks that key as absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values, so extra fields don't stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    filterHiddenPlans = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "filterHiddenPlans", "filterHiddenPlans", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    page = productsRequestPageAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("page",
                            "page", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    includeAvailableAddOns = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "includeAvailableAddOns", "includeAvailableAddOns", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, meaning every key was read; if only page is
        // present, mask0 is -3 and the else branch runs.
        if (mask0 == -8) {
            return GetProductsInput(
                filterHiddenPlans = filterHiddenPlans,
                page = page!!,
                includeAvailableAddOns = includeAvailableAddOns)
        } else {
            // Kotlin compiles default arguments into a synthetic constructor taking the parameters
            // plus an Int mask and a marker; each set bit in the mask makes it use that
            // parameter's declared default.
            val localConstructor: Constructor<GetProductsInput> = this.constructorRef ?:
                    GetProductsInput::class.java.getDeclaredConstructor(Boolean::class.java,
                            PlanPickerPageName::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
                            MoshiUtilExt.defaultConstructorMarker).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                filterHiddenPlans,
                page,
                includeAvailableAddOns,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetProductsInput?) {
        if (value_ == null) {
            // Null values aren't written; wrapping the adapter with nullSafe() allows them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filterHiddenPlans")
        booleanAdapter.toJson(writer, value_.filterHiddenPlans)
        writer.name("page")
        productsRequestPageAdapter.toJson(writer, value_.page)
        writer.name("includeAvailableAddOns")
        booleanAdapter.toJson(writer, value_.includeAvailableAddOns)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact result length: 21 prefix characters, 16 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("GetProductsInput").append(')') }
}
