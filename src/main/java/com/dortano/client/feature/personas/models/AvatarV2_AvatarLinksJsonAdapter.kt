/*
 * Reads and writes the AvatarLinks object of AvatarV2, whose JSON keys are capitalized while the
 * Kotlin properties are camel case. One Link adapter serves both keys. Both keys are required, so
 * a JSON null or a missing key throws, and the error names the Kotlin property and then the JSON
 * key.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

class AvatarV2_AvatarLinksJsonAdapter(moshi: Moshi) :
        JsonAdapter<AvatarV2.AvatarLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FranchiseLogo", "AvatarBottomClipped",
    )

    private val linkAdapter: JsonAdapter<Link> =
        moshi.adapter(Link::class.java, emptySet(), "franchiseLogo")

    /**
     * Capacity 42 is 21 for the prefix, 20 for AvatarV2.AvatarLinks and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AvatarV2.AvatarLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): AvatarV2.AvatarLinks {
        reader.beginObject()
        var franchiseLogo: Link? = null
        var avatarBottomClipped: Link? = null
        while (reader.hasNext()) {
            // Unmatched names give -1 and are skipped along with their values, and a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> franchiseLogo = linkAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("franchiseLogo", "FranchiseLogo", reader)
                1 -> avatarBottomClipped = linkAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("avatarBottomClipped", "AvatarBottomClipped", reader)
            }
        }
        reader.endObject()
        // Both links must have appeared somewhere in the object by the time it closes.
        return AvatarV2.AvatarLinks(
            franchiseLogo = franchiseLogo ?: throw MoshiUtil.missingProperty("franchiseLogo", "FranchiseLogo", reader),
            avatarBottomClipped = avatarBottomClipped ?: throw MoshiUtil.missingProperty("avatarBottomClipped", "AvatarBottomClipped", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvatarV2.AvatarLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same capitalized form that fromJson matches, so the output reads
        // back.
        writer.beginObject()
        writer.name("FranchiseLogo")
        linkAdapter.toJson(writer, value_.franchiseLogo)
        writer.name("AvatarBottomClipped")
        linkAdapter.toJson(writer, value_.avatarBottomClipped)
        writer.endObject()
    }
}
