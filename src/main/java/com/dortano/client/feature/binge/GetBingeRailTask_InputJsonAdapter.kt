/*
 * Converts GetBingeRailTask.Input to and from JSON, with nodeId required and userContentSegments
 * optional. While reading, a bit mask records whether userContentSegments appeared. If it
 * appeared, the constructor is called directly. Otherwise the synthetic defaults constructor is
 * called through reflection so that the declared default applies, and it is looked up once and
 * kept.
 */
package com.dortano.client.feature.binge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class GetBingeRailTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<GetBingeRailTask.Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nodeId", "userContentSegments")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nodeId")

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "userContentSegments")

    /**
     * Volatile so that a constructor stored by one thread is visible to the others; threads that
     * race may each look it up, and either result works.
     */
    @Volatile
    private var cachedConstructor: Constructor<GetBingeRailTask.Input>? = null

    public override fun fromJson(reader: JsonReader): GetBingeRailTask.Input {
        var nodeId: String? = null
        var userContentSegments: List<String>? = null
        // All bits set means every defaulted parameter is still unset; bit value 2 stands for
        // userContentSegments, the second parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> nodeId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("nodeId",
                        "nodeId", reader)

                1 -> {
                    // There is no null check, so an explicit JSON null is stored and still clears
                    // the bit: -1 and 0xfffffffd gives -3.
                    userContentSegments = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                else -> Unit
            }
        }
        reader.endObject()
        // -3 means the key was read, so its value is passed as it is, even if it is null.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetBingeRailTask.Input(
                    nodeId = nodeId ?: throw MoshiUtil.missingProperty("nodeId", "nodeId", reader),
                    userContentSegments = userContentSegments
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") var localConstructor = this.cachedConstructor
            
            if (localConstructor == null) {
                // This is the synthetic constructor's signature: the two properties, an int mask
                // of parameters to default, and the marker type.
                val constructorParameterTypes = arrayOf<Class<*>?>(
                        String::class.java, List::class.java, Int::class.javaPrimitiveType!!, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor = GetBingeRailTask.Input::class.java.getDeclaredConstructor(
                        *constructorParameterTypes)
                this.cachedConstructor = localConstructor
            }
            // mask0 is still -1 here, so the second parameter takes its default, and the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                    nodeId ?: throw MoshiUtil.missingProperty("nodeId", "nodeId", reader),
                    userContentSegments,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: GetBingeRailTask.Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
        writer.beginObject()
        writer.name("nodeId")
        stringAdapter.toJson(writer, value_.nodeId)
        writer.name("userContentSegments")
        // The key is always written, even when the list is null.
        listOfStringAdapter.toJson(writer, value_.userContentSegments)
        writer.endObject()
    }

    /**
     * 44 fits the 21-character prefix, the 22-character name and the closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetBingeRailTask.Input").append(')')
    }
}
