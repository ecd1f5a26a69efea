/*
 * Converts GetUpsellTask.Output to and from a JSON object with the keys "availablePlans" and
 * "currentPlans", both read and written by one shared List<Plan> adapter. While reading, fromJson
 * clears one bit of an int mask for each key it finds. When both keys were present it calls the
 * constructor directly. Otherwise it passes the mask to Kotlin's defaults constructor, so that the
 * missing parameters take their declared defaults. That constructor is found by reflection once
 * and cached for later calls.
 */
package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.Plan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class GetUpsellTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetUpsellTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("availablePlans", "currentPlans")

    /**
     * One adapter serves both keys because both hold the same List<Plan> type.
     */
    private val planListAdapter: JsonAdapter<List<Plan>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Plan::class.java), emptySet(),
            "availablePlans")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing may
     * each look it up, and both store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GetUpsellTask.Output>? = null

    override fun fromJson(reader: JsonReader): GetUpsellTask.Output {
        var availablePlans: List<Plan>? = null
        var currentPlans: List<Plan>? = null
        // Starts as all bits set; bit 0 stands for availablePlans and bit 1 for currentPlans, and
        // a set bit means use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    availablePlans = planListAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("availablePlans", "availablePlans", reader)
                    // Clearing bit 0 takes -1 to 0xfffffffe, marking availablePlans as supplied.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    currentPlans = planListAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("currentPlans", "currentPlans", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 both cleared, so this holds only when both keys were
        // read; the casts are then safe from null.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetUpsellTask.Output(availablePlans as List<Plan>, currentPlans as List<Plan>)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "LocalVariableName")
            val localConstructor: Constructor<GetUpsellTask.Output> = this.constructorRef ?:
            GetUpsellTask.Output::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // With only availablePlans read the mask is 0xfffffffe, so bit 1 tells the constructor
            // to ignore the null currentPlans and use its default; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(availablePlans, currentPlans, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetUpsellTask.Output?) {
        // Null is rejected rather than written, so nullable output needs a wrapped adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availablePlans")
        planListAdapter.toJson(writer, value_.availablePlans)
        writer.name("currentPlans")
        planListAdapter.toJson(writer, value_.currentPlans)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GetUpsellTask.Output").append(')')
    }
}
