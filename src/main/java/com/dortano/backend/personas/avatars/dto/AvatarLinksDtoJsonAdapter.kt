/*
 * Reads and writes AvatarLinksDto with Moshi, delegating both link objects to one shared LinkDto
 * adapter fetched at construction. fromJson scans keys, skipping unknown ones, and only after
 * endObject checks that both links were found; toJson always writes both keys in a fixed order.
 */
package com.dortano.backend.personas.avatars.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class AvatarLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarLinksDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("FranchiseLogo", "AvatarBottomClipped")

    /**
     * One adapter serves both properties because they share the LinkDto type.
     */
    private val linkDtoAdapter: JsonAdapter<AvatarLinksDto.LinkDto> = moshi.adapter(AvatarLinksDto.LinkDto::class.java, emptySet(), "franchiseLogo")

    override fun fromJson(reader: JsonReader): AvatarLinksDto {
        reader.beginObject()
        var franchiseLogo: AvatarLinksDto.LinkDto? = null
        var avatarBottomClipped: AvatarLinksDto.LinkDto? = null
        while (reader.hasNext()) {
            // selectName does not consume an unmatched name, so the -1 branch must skip the name
            // before skipping its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> franchiseLogo = linkDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("franchiseLogo", "FranchiseLogo", reader)

                1 -> avatarBottomClipped = linkDtoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("avatarBottomClipped", "AvatarBottomClipped", reader)
            }
        }
        reader.endObject()
        // The error helpers take the Kotlin property name first and the JSON key second, for
        // example franchiseLogo and FranchiseLogo.
        return AvatarLinksDto(
                franchiseLogo = franchiseLogo ?: throw MoshiUtil.missingProperty("franchiseLogo", "FranchiseLogo", reader),
                avatarBottomClipped = avatarBottomClipped
                    ?: throw MoshiUtil.missingProperty(
                        "avatarBottomClipped",
                        "AvatarBottomClipped",
                        reader,
                    ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvatarLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FranchiseLogo")
        linkDtoAdapter.toJson(writer, value_.franchiseLogo)
        writer.name("AvatarBottomClipped")
        linkDtoAdapter.toJson(writer, value_.avatarBottomClipped)
        writer.endObject()
    }

    /**
     * Capacity 36 matches the result exactly: 21 prefix characters, 14 for AvatarLinksDto and 1
     * for the parenthesis.
     */
    override fun toString(): String = StringBuilder(36).append("GeneratedJsonAdapter(").append("AvatarLinksDto").append(')').toString()
}
