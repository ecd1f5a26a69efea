/*
 * Converts CaptchaResponse to and from JSON. fromJson reads each known key into a local and skips
 * unknown ones. The three required strings reject JSON null, while the three optional ones accept
 * it and clear their bit in a mask. After the object ends, a missing required key throws. The mask
 * then chooses between the primary constructor and a constructor found by reflection that applies
 * defaults, which is cached in constructorRef. toJson writes all six keys in declaration order.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class CaptchaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CaptchaResponse>() {
    /**
     * Entry positions become the selectName indices matched by the when in fromJson, so reordering
     * this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "captchaAudio",
        "captchaImage",
        "captchaId",
        "captchaSessionId",
        "submitCaptchaUrl",
        "requestCaptchaUrl"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "captchaAudioUrl")

    /**
     * Separate adapter for the optional fields, which lets JSON null through instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "captchaSessionId")

    @Volatile
    private var constructorRef: Constructor<CaptchaResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CaptchaResponse)"

    override fun fromJson(reader: JsonReader): CaptchaResponse {
        var captchaAudioUrl: String? = null
        var captchaImageUrl: String? = null
        var captchaId: String? = null
        var captchaSessionId: String? = null
        var submitCaptchaUrl: String? = null
        var requestCaptchaUrl: String? = null
        // Each cleared bit marks an optional parameter read from the JSON instead of left at its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Required fields never touch the mask; their absence is caught by the null checks
                // after the loop.
                0 -> {
                    captchaAudioUrl =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "captchaAudioUrl",
                            "captchaAudio",
                            reader
                        )
                }

                1 -> {
                    captchaImageUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "captchaImageUrl",
                        "captchaImage",
                        reader
                    )
                }

                2 -> {
                    captchaId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "captchaId",
                            "captchaId",
                            reader
                        )
                }

                3 -> {
                    // Both an explicit null and a string clear bit 3, so {"captchaSessionId":
                    // null} counts as present and skips the default.
                    captchaSessionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    submitCaptchaUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    requestCaptchaUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }

        reader.endObject()
        // -57 is -1 with bits 3, 4 and 5 (8+16+32=56) cleared, meaning every optional key
        // appeared. If only captchaSessionId was absent, the mask is -1 & ~16 & ~32 = -49. The
        // else branch then runs with bit 3 still set, so that parameter takes its default.
        return if (mask == -57) {
            CaptchaResponse(
                captchaAudioUrl = captchaAudioUrl
                    ?: throw missingProperty("captchaAudioUrl", "captchaAudio", reader),
                captchaImageUrl = captchaImageUrl
                    ?: throw missingProperty("captchaImageUrl", "captchaImage", reader),
                captchaId = captchaId
                    ?: throw missingProperty("captchaId", "captchaId", reader),
                captchaSessionId = captchaSessionId,
                submitCaptchaUrl = submitCaptchaUrl,
                requestCaptchaUrl = requestCaptchaUrl
            )
        } else {
            // Synthetic constructor that fills in defaults for the parameters still flagged in the mask
            val localConstructor: Constructor<CaptchaResponse> =
                constructorRef ?: CaptchaResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtilExt.defaultConstructorMarker
                ).also {
                    constructorRef = it
                }

            // Required values are checked again in this branch because the mask tracks only
            // optional parameters. The last two arguments are the mask and a null marker.
            localConstructor.newInstance(
                captchaAudioUrl ?: throw missingProperty(
                    "captchaAudioUrl",
                    "captchaAudio",
                    reader
                ),
                captchaImageUrl ?: throw missingProperty(
                    "captchaImageUrl",
                    "captchaImage",
                    reader
                ),
                captchaId ?: throw missingProperty("captchaId", "captchaId", reader),
                captchaSessionId,
                submitCaptchaUrl,
                requestCaptchaUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CaptchaResponse?) {
        // Null values are refused; wrap this adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("captchaAudio")
        stringAdapter.toJson(writer, value.captchaAudioUrl)
        writer.name("captchaImage")
        stringAdapter.toJson(writer, value.captchaImageUrl)
        writer.name("captchaId")
        stringAdapter.toJson(writer, value.captchaId)
        // A null optional value goes through nullableStringAdapter, and whether its key then
        // appears depends on the writer's serializeNulls setting.
        writer.name("captchaSessionId")
        nullableStringAdapter.toJson(writer, value.captchaSessionId)
        writer.name("submitCaptchaUrl")
        nullableStringAdapter.toJson(writer, value.submitCaptchaUrl)
        writer.name("requestCaptchaUrl")
        nullableStringAdapter.toJson(writer, value.requestCaptchaUrl)
        writer.endObject()
    }
}
