/*
 * Converts GetSingleLiveEventTask.Input to and from JSON with Moshi. fromJson matches each key
 * against options, hands values to the string or list adapter, and skips unknown keys. It then
 * builds Input with the plain constructor when userContentSegments appeared, or else through
 * Kotlin's default-arguments constructor with a bitmask so the declared default applies. The
 * reflective lookup of that constructor is cached in constructorRef across calls. toJson writes
 * both keys in declaration order.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetSingleLiveEventTask_InputJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetSingleLiveEventTask.Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nodeId", "userContentSegments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "nodeId")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "userContentSegments")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetSingleLiveEventTask.Input>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"GetSingleLiveEventTask.Input"})"

    override fun fromJson(reader: JsonReader): GetSingleLiveEventTask.Input {
        var nodeId: String? = null
        var userContentSegments: List<String>? = null
        // Each set bit tells the defaults constructor to use that parameter's default; -1 (binary
        // ...1111) starts with all set, and -3 (...1101) clears bit 1, userContentSegments.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for nodeId fails here as unexpected null, while an absent nodeId
                // fails only after the loop as a missing property.
                0 -> nodeId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("nodeId",
                        "nodeId", reader)
                1 -> {
                    userContentSegments = nullableListOfStringAdapter.fromJson(reader)
                    // Clears the default bit of userContentSegments
                    mask0 = -3
                }
                -1 -> {
                    // Unknown keys are consumed so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is -3 only when the key was read, even as JSON null, so every field has a value
        // and no defaults are needed.
        if (mask0 == -3) {
            return GetSingleLiveEventTask.Input(
                    nodeId = nodeId ?: throw MoshiUtil.missingProperty("nodeId",
                            "nodeId", reader),
                    userContentSegments = userContentSegments
            )
        }
        // The defaults constructor takes the two fields, then the Int mask, then a marker
        // argument, which is passed as null below.
        val localConstructor: Constructor<GetSingleLiveEventTask.Input> = this.constructorRef
                ?: GetSingleLiveEventTask.Input::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
                nodeId ?: throw MoshiUtil.missingProperty("nodeId", "nodeId", reader),
                userContentSegments,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetSingleLiveEventTask.Input?) {
        if (value_ == null) {
            // Null Input values are rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nodeId")
        stringAdapter.toJson(writer, value_.nodeId)
        writer.name("userContentSegments")
        nullableListOfStringAdapter.toJson(writer, value_.userContentSegments)
        writer.endObject()
    }
}
