/*
 * Converts PlansAndPaymentsDto to and from a JSON object with two required keys, additionalInfo
 * and sections. Reading walks the object's keys, matches each against a fixed option list, hands
 * the value to the nested adapter built from Moshi at construction, and skips unknown keys.
 * Writing emits both keys in a fixed order. Null is rejected both ways: a JSON null or an absent
 * key fails the read, and a null value fails the write.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("Warnings", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
internal class PlansAndPaymentsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlansAndPaymentsDto>() {
    override fun toString(): String = "GeneratedJsonAdapter(PlansAndPaymentsDto)"

    override fun fromJson(reader: JsonReader): PlansAndPaymentsDto {
        var additionalInfo: AdditionalInfoDto? = null
        var sections: List<SectionDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key; a repeated key
            // is read again and the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> additionalInfo = additionalInfoAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "additionalInfo", "additionalInfo", reader
                    )
                1 -> sections = sectionsAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("sections", "sections", reader)
                else -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so {"sections":[]} fails here with
        // missingProperty for additionalInfo; an empty list is accepted.
        return PlansAndPaymentsDto(
            additionalInfo = additionalInfo ?: throw MoshiUtil.missingProperty("additionalInfo", "additionalInfo", reader),
            sections = sections ?: throw MoshiUtil.missingProperty("sections", "sections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PlansAndPaymentsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additionalInfo")
        additionalInfoAdapter.toJson(writer, value.additionalInfo)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("additionalInfo", "sections")

    private val additionalInfoAdapter: JsonAdapter<AdditionalInfoDto> = moshi.adapter<AdditionalInfoDto>(
        AdditionalInfoDto::class.java, emptySet(),
        "additionalInfo"
    )

    private val sectionsAdapter: JsonAdapter<List<SectionDto>> = moshi.adapter<List<SectionDto>>(
        Types.newParameterizedType(List::class.java, SectionDto::class.java), emptySet(),
        "sections"
    )
}
