/*
 * Converts AuthError to and from a JSON object with the keys "code" and "message". fromJson walks
 * the object once, skipping unknown keys, storing each known key's string and clearing that
 * parameter's bit in a mask. When both keys were read, it calls the primary constructor. Otherwise
 * it falls back to a constructor found by reflection that applies defaults, and it caches that
 * constructor in constructorRef across calls. toJson writes both fields in a fixed order.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AuthErrorJsonAdapter(moshi: Moshi) : JsonAdapter<AuthError>() {
    /**
     * Key order fixes the indices that selectName returns, and the when branches in fromJson rely
     * on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "errorCode")

    @Volatile
    private var constructorRef: Constructor<AuthError>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthError)"

    override fun fromJson(reader: JsonReader): AuthError {
        var errorCode: String? = null
        var errorMessage: String? = null
        // Each cleared bit marks a parameter read from the JSON instead of left at its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws instead of falling back to the empty default, and a
                // repeated key just overwrites the earlier value.
                0 -> {
                    errorCode =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "errorCode",
                            "code",
                            reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    errorMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "errorMessage",
                        "message",
                        reader
                    )
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()
        // Both bits cleared gives -1 with bits 0 and 1 removed, which is -4. With only "code"
        // present the mask is -2, so the else branch lets the constructor default errorMessage to
        // empty.
        return if (mask == -4) {
            AuthError(
                errorCode = errorCode as String,
                errorMessage = errorMessage as String
            )
        } else {
            // Synthetic constructor that fills in defaults for the parameters still flagged in the mask
            val localConstructor: Constructor<AuthError> = constructorRef ?: AuthError::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtilExt.defaultConstructorMarker
            ).also {
                constructorRef = it
            }

            localConstructor.newInstance(errorCode, errorMessage, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.errorCode)
        writer.name("message")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }
}
