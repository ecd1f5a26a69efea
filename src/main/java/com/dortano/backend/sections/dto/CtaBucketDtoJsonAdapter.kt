/*
 * Reads and writes CtaBucketDto as a JSON object with three keys. Only behaviour is required. Two
 * checks enforce this: a JSON null for behaviour fails while it is being read, and a missing
 * behaviour key fails after the object is closed. The nested render hint and behaviour objects are
 * handled by adapters that Moshi resolves once, in the constructor, and reuses on every call.
 * Unknown keys are skipped, so extra fields in the input do not cause an error.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class CtaBucketDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CtaBucketDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "labelKey",
        "renderHint",
        "behaviour",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "labelKey")

    private val nullableRenderHintDtoAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    private val callToActionBehaviourDtoAdapter: JsonAdapter<CallToActionBehaviourDto> = moshi.adapter(CallToActionBehaviourDto::class.java, emptySet(), "behaviour")

    @Suppress("ReturnCount", "LongMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): CtaBucketDto {
        var labelKey: String? = null
        var renderHint: RenderHintDto? = null
        var behaviour: CallToActionBehaviourDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // labelKey and renderHint accept a JSON null and simply stay null when their keys
                // are absent.
                0 -> labelKey = nullableStringAdapter.fromJson(reader)

                1 -> renderHint = nullableRenderHintDtoAdapter.fromJson(reader)

                2 -> {
                    // Only an explicit null is rejected here; a behaviour key that never appears
                    // is detected by missingProperty when the DTO is built.
                    behaviour = callToActionBehaviourDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "behaviour",
                        "behaviour",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CtaBucketDto(
            labelKey = labelKey,
            renderHint = renderHint,
            behaviour = behaviour ?: throw MoshiUtil.missingProperty("behaviour", "behaviour", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CtaBucketDto?,
    ) {
        // A null DTO is refused here; callers that need to write null must use a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("labelKey")
        nullableStringAdapter.toJson(writer, value_.labelKey)
        writer.name("renderHint")
        nullableRenderHintDtoAdapter.toJson(writer, value_.renderHint)
        writer.name("behaviour")
        callToActionBehaviourDtoAdapter.toJson(writer, value_.behaviour)
        writer.endObject()
    }

    /**
     * 34 characters: 21 for "GeneratedJsonAdapter(", 12 for "CtaBucketDto" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CtaBucketDto").append(')')
    }
}
