/*
 * Reads a stream variable from a JSON object whose first usable property names the variable and
 * holds an object of named values, each an object with a string value and an optional default
 * flag. read walks the outer object, readNamedValues walks the inner one, and readNamedValue
 * parses each entry, skipping unusable parts and logging them as warnings. For example, {"q":
 * {"hd": {"value": "1080", "default": true}, "x": 5}} yields variable q with the single entry hd,
 * since x is skipped.
 */
package com.sky.sps.network.utils

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.sky.sps.api.common.payload.StreamVariable
import com.sky.sps.utils.SpsLogDelegate

internal class StreamVariableJsonAdapter : TypeAdapter<StreamVariable>() {

    private val logger = SpsLogDelegate()

    /**
     * Skips the value and returns null when the entry is not an object or has no value. Unknown
     * properties are skipped, and default falls back to false.
     */
    private fun JsonReader.readNamedValue(
        variableName: String,
        name: String
    ): StreamVariable.NamedValue? {

        var value: String? = null
        var isDefault = false

        if (peek() == JsonToken.BEGIN_OBJECT) {

            readObject {
                forEachName { propName ->
                    if (propName == "value") {
                        value = nextString()
                    } else if (propName == "default") {
                        isDefault = nextBoolean()
                    } else {
                        skipValue()
                    }
                }
            }

        } else {
            skipValue()
        }

        return if (value != null) {
            StreamVariable.NamedValue(name, value!!, isDefault)
        } else {
            if (logger.isLoggable) {
                logger.w(LOG_TAG,
                    "Ignoring the '$variableName.$name' prop as it doesn't look like a named stream variable value")
            }
            null
        }
    }

    private fun JsonReader.readNamedValues(variableName: String): List<StreamVariable.NamedValue>? {

        val namedValues = arrayListOf<StreamVariable.NamedValue>()

        if (peek() == JsonToken.BEGIN_OBJECT) {

            readObject {
                forEachName { name ->
                    readNamedValue(variableName, name)?.let { namedValues.add(it) }
                }
            }

        } else {
            if (logger.isLoggable) {
                logger.w(LOG_TAG, "Ignoring the '$variableName' value as it doesn't look like a stream variable")
            }
            skipValue()
            return null
        }

        return if (namedValues.isEmpty()) null else namedValues.toList()
    }

    /**
     * The block must consume the value after each name, otherwise the next nextName call meets a
     * value instead of a name.
     */
    private fun JsonReader.forEachName(block: (String) -> Unit) {
        while (peek() != JsonToken.END_OBJECT) {
            val name = nextName()
            block(name)
        }
    }

    private fun JsonReader.readObject(block: () -> Unit) {
        beginObject()
        block()
        endObject()
    }

    override fun read(input: JsonReader): StreamVariable {

        var streamVariable: StreamVariable? = null

        input.readObject {
            input.forEachName { streamVariableName ->
                if (streamVariable == null) {
                    val namedValues = input.readNamedValues(streamVariableName)
                    if (namedValues != null) {
                        streamVariable = StreamVariable(streamVariableName
                            , namedValues.map { it.name to it }.toMap())
                    }
                } else {
                    if (logger.isLoggable) {
                        logger.w("StreamVariableJsonAdapter",
                            "Ignoring '$streamVariableName' property as we already read '${streamVariable?.variableName}' stream variable")
                    }
                    input.skipValue()
                }
            }
        }

        // Thrown when no property produced any named value, including when the object is empty.
        return streamVariable ?: throw JsonParseException("Unexpected stream variable format")
    }

    /**
     * Always throws, so the adapter can only be used for reading.
     */
    override fun write(out: JsonWriter?, streamVariable: StreamVariable?) {
        throw IllegalStateException("this JSON adapter only supports serialization")
    }

    companion object {
        private const val LOG_TAG = "StreamVariableJsonAdapter"
    }
}
