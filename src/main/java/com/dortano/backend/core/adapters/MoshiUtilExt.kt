package com.dortano.backend.core.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/**
 * The two members the generated adapters call beside Moshi's own Util (missingProperty,
 * unexpectedNull, DEFAULT_CONSTRUCTOR_MARKER).
 */
object MoshiUtilExt {

    /** Kotlin's DefaultConstructorMarker class: the last parameter of a constructor with defaults. */
    @JvmField
    val defaultConstructorMarker: Class<*>? = Util.DEFAULT_CONSTRUCTOR_MARKER

    /** The error for a non-null property that the JSON gives an explicit null (or no value) for. */
    @JvmStatic
    fun unexpectedValue(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException {
        val message = if (jsonName == propertyName) {
            "Unexpected value for '$propertyName' at ${reader.path}"
        } else {
            "Unexpected value for '$propertyName' (JSON name '$jsonName') at ${reader.path}"
        }
        return JsonDataException(message)
    }
}
