/*
 * Converts between a JSON object and GetRsnAddonsTask.Input. Reading collects the three keys
 * through delegate adapters and records in a bit mask whether the defaulted tokenizeRequest was
 * seen. If it was, the public constructor is called. If not, a cached reflective constructor that
 * accepts the mask fills in the default. Writing always emits all three keys.
 */
package com.dortano.client.feature.billing.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class GetRsnAddonsTask_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRsnAddonsTask.Input>() {
    /**
     * Option indices 0, 1 and 2 match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenizeRequest",
            "queryStrings", "payload")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "tokenizeRequest")

    private val zipcodeAdapter: JsonAdapter<GetRsnAddonsTask.Input.Zipcode> =
        moshi.adapter(GetRsnAddonsTask.Input.Zipcode::class.java, emptySet(), "queryStrings")

    private val skuDataAdapter: JsonAdapter<GetRsnAddonsTask.Input.SkuData> =
        moshi.adapter(GetRsnAddonsTask.Input.SkuData::class.java, emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<GetRsnAddonsTask.Input>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetRsnAddonsTask.Input").append(')')
    }

    override fun fromJson(reader: JsonReader): GetRsnAddonsTask.Input {
        // This false is only a placeholder: if the key is absent, bit 0 stays set and the
        // constructor applies the default true instead.
        var tokenizeRequest: Boolean? = false
        // All bits set (-1) means no defaulted parameter has been supplied yet; bit 0 stands for
        // tokenizeRequest.
        var mask0 = -1
        var queryStrings: GetRsnAddonsTask.Input.Zipcode? = null
        var payload: GetRsnAddonsTask.Input.SkuData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tokenizeRequest = booleanAdapter.fromJson(reader)
                    if (tokenizeRequest == null) {
                        throw MoshiUtil.unexpectedNull("tokenizeRequest",
                                "tokenizeRequest", reader)
                    }
                    // Clears bit 0: -1 and -2 gives 0xFFFFFFFE, which marks tokenizeRequest as
                    // supplied.
                    mask0 = mask0 and -2
                }
                1 -> {
                    queryStrings = zipcodeAdapter.fromJson(reader)
                    if (queryStrings == null) {
                        throw MoshiUtil.unexpectedNull("queryStrings", "queryStrings", reader)
                    }
                }
                2 -> {
                    payload = skuDataAdapter.fromJson(reader)
                    if (payload == null) {
                        throw MoshiUtil.unexpectedNull("payload", "payload", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"tokenizeRequest":false,...} the mask is 0xFFFFFFFE, so this branch keeps the
        // explicit false; without the key the mask stays -1 and the else branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetRsnAddonsTask.Input(
                tokenizeRequest = tokenizeRequest as Boolean,
                queryStrings = queryStrings ?: throw MoshiUtil.missingProperty("queryStrings",
                        "queryStrings", reader),
                payload = payload ?: throw MoshiUtil.missingProperty("payload", "payload", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetRsnAddonsTask.Input> = this.constructorRef ?:
                GetRsnAddonsTask.Input::class.java.getDeclaredConstructor(Boolean::class.java,
                        GetRsnAddonsTask.Input.Zipcode::class.java,
                        GetRsnAddonsTask.Input.SkuData::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // If two threads miss the cache at once, both look up the constructor and the
                    // last write wins; either result can be used.
                    this.constructorRef = it
                }
            // The mask -1 tells this constructor to ignore the false placeholder and use true. The
            // last argument fills the marker parameter with null. queryStrings and payload have no
            // defaults, so they are still checked here.
            return localConstructor.newInstance(
                tokenizeRequest,
                queryStrings ?: throw MoshiUtil.missingProperty("queryStrings", "queryStrings", reader),
                payload ?: throw MoshiUtil.missingProperty("payload", "payload", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetRsnAddonsTask.Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenizeRequest")
        // tokenizeRequest is written even when it equals its default, so reading the output back
        // takes the direct-constructor branch.
        booleanAdapter.toJson(writer, value_.tokenizeRequest)
        writer.name("queryStrings")
        zipcodeAdapter.toJson(writer, value_.queryStrings)
        writer.name("payload")
        skuDataAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
