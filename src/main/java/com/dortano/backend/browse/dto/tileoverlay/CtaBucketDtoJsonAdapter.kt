/*
 * Converts CtaBucketDto to and from JSON with Moshi's streaming reader and writer. Each field goes
 * to an adapter looked up once in the constructor. Reading walks the object key by key, matching
 * names against a fixed option table whose positions choose the branch, and builds the DTO once
 * the object ends. Writing emits all five keys in a fixed order. Behaviour is the only field
 * checked: it must appear and must not be JSON null.
 */
package com.dortano.backend.browse.dto.tileoverlay

import com.dortano.backend.browse.dto.RenderHintDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class CtaBucketDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CtaBucketDto>() {
    /**
     * Positions here are the indices selectName returns, so "labelKey" yields 1; reordering this
     * list means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessibilityLabelKey",
        "labelKey", "labelParameters", "renderHint", "behaviour")

    /**
     * One String adapter serves both accessibilityLabelKey and labelKey.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "accessibilityLabelKey")

    private val callToActionLabelParametersDtoAdapter: JsonAdapter<CallToActionLabelParametersDto?> =
            moshi.adapter(CallToActionLabelParametersDto::class.java, emptySet(), "labelParameters")

    private val renderHintDtoAdapter: JsonAdapter<RenderHintDto?> = moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    private val callToActionBehaviourDtoAdapter: JsonAdapter<CallToActionBehaviourDto> =
            moshi.adapter(CallToActionBehaviourDto::class.java, emptySet(), "behaviour")

    @Suppress("UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader): CtaBucketDto {
        return with(reader) {
            beginObject()
            var accessibilityLabelKey: String? = null
            var labelKey: String? = null
            var labelParameters: CallToActionLabelParametersDto? = null
            var renderHint: RenderHintDto? = null
            // Kept nullable while reading so that a missing key can still be detected after the
            // loop.
            var behaviour: CallToActionBehaviourDto? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // A repeated key simply overwrites the earlier value, so the last occurrence
                    // wins.
                    0 -> accessibilityLabelKey = stringAdapter.fromJson(this) as String?
                    1 -> labelKey = stringAdapter.fromJson(this) as String?
                    2 -> labelParameters = callToActionLabelParametersDtoAdapter.fromJson(this) as
                            CallToActionLabelParametersDto?
                    3 -> renderHint = renderHintDtoAdapter.fromJson(this) as RenderHintDto?
                    4 -> behaviour = callToActionBehaviourDtoAdapter.fromJson(this) ?: throw
                            // An explicit null for behaviour fails here, while a missing key fails
                            // when the DTO is built below.
                            MoshiUtil.unexpectedNull("behaviour", "behaviour", this)
                    -1 -> {
                        // Unknown keys give -1; both the name and its value are skipped so the
                        // reader stays lined up on the next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            CtaBucketDto(
                accessibilityLabelKey = accessibilityLabelKey,
                labelKey = labelKey,
                labelParameters = labelParameters,
                renderHint = renderHint,
                behaviour = behaviour ?: throw MoshiUtil.missingProperty("behaviour", "behaviour", this)
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CtaBucketDto?) {
        with(writer) {
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("accessibilityLabelKey")
            stringAdapter.toJson(this, value_.accessibilityLabelKey)
            name("labelKey")
            stringAdapter.toJson(this, value_.labelKey)
            name("labelParameters")
            callToActionLabelParametersDtoAdapter.toJson(this, value_.labelParameters)
            name("renderHint")
            renderHintDtoAdapter.toJson(this, value_.renderHint)
            name("behaviour")
            callToActionBehaviourDtoAdapter.toJson(this, value_.behaviour)
            endObject()
        }
    }

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(CtaBucketDto)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("CtaBucketDto").append(')') }
}
