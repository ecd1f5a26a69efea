/*
 * Converts CtaBucketDto to and from a JSON object with five keys. fromJson maps each key through
 * the options index to one of four adapters obtained from Moshi. Four of the fields take either
 * null or absence as null, and behaviour alone must be present and non-null. Unknown keys are
 * skipped. toJson writes all five keys in the same order as the options table.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class CtaBucketDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CtaBucketDto>() {

    /**
     * The index order matters: 0 is accessibilityLabelKey and 4 is behaviour, matching the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("accessibilityLabelKey", "labelKey", "labelParameters", "renderHint", "behaviour")

    /**
     * One nullable String adapter is shared by accessibilityLabelKey and labelKey, since both are
     * optional strings.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "accessibilityLabelKey")

    private val labelParametersAdapter = moshi.adapter<CallToActionLabelParametersDto?>(CallToActionLabelParametersDto::class.java, kotlin.collections.emptySet(), "labelParameters")

    private val renderHintAdapter = moshi.adapter<RenderHintDto?>(RenderHintDto::class.java, kotlin.collections.emptySet(), "renderHint")

    /**
     * The behaviour adapter is typed nullable so that a JSON null can be caught and reported by
     * name, not passed into a non-null constructor parameter.
     */
    private val behaviourAdapter = moshi.adapter<CallToActionBehaviourDto?>(CallToActionBehaviourDto::class.java, kotlin.collections.emptySet(), "behaviour")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CtaBucketDto").append(')')
    }

    override fun fromJson(reader: JsonReader): CtaBucketDto {
        var accessibilityLabelKey: String? = null
        var labelKey: String? = null
        var labelParameters: CallToActionLabelParametersDto? = null
        var renderHint: RenderHintDto? = null
        var behaviour: CallToActionBehaviourDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The optional fields keep whatever the nested adapter returns, including
                    // null, with no check.
                    accessibilityLabelKey = stringAdapter.fromJson(reader)
                }
                1 -> {
                    labelKey = stringAdapter.fromJson(reader)
                }
                2 -> {
                    labelParameters = labelParametersAdapter.fromJson(reader)
                }
                3 -> {
                    renderHint = renderHintAdapter.fromJson(reader)
                }
                4 -> {
                    // The only required field: an explicit null fails here, and a missing key
                    // fails after the loop.
                    behaviour = behaviourAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("behaviour", "behaviour", reader)
                }
                -1 -> {
                    // Skipping both the name and the value lets newer payloads with extra keys
                    // still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"labelKey":"k"} leaves behaviour null, so construction stops at
        // missingProperty for behaviour, while the four optional fields would simply stay null.
        return CtaBucketDto(
            accessibilityLabelKey = accessibilityLabelKey,
            labelKey = labelKey,
            labelParameters = labelParameters,
            renderHint = renderHint,
            behaviour = behaviour ?: throw MoshiUtil.missingProperty("behaviour", "behaviour", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CtaBucketDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All five keys are written, including those whose values are null.
        writer.beginObject()
        writer.name("accessibilityLabelKey")
        stringAdapter.toJson(writer, value_.accessibilityLabelKey)
        writer.name("labelKey")
        stringAdapter.toJson(writer, value_.labelKey)
        writer.name("labelParameters")
        labelParametersAdapter.toJson(writer, value_.labelParameters)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.name("behaviour")
        behaviourAdapter.toJson(writer, value_.behaviour)
        writer.endObject()
    }
}
