/*
 * Converts AvatarEntity.AvatarLinks to and from a JSON object whose keys are capitalised
 * (FranchiseLogo, AvatarBottomClipped) while the properties are not. Both links are required and
 * are read by one shared LinkEntity adapter. A JSON null fails during reading, and a missing key
 * fails once the object is closed. toJson writes both keys in the same order.
 */
package com.dortano.feature.profiles.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AvatarEntity_AvatarLinksJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarEntity.AvatarLinks>() {
    /**
     * Keys are matched exactly, case included. A lowercase franchiseLogo in the JSON is treated as
     * unknown and skipped, and the property is then reported missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FranchiseLogo", "AvatarBottomClipped")

    private val linkAdapter: JsonAdapter<LinkEntity?> = moshi.adapter(
        LinkEntity::class.java, emptySet(),
        "franchiseLogo"
    )

    /**
     * The capacity 46 is the exact output length: 21 for the prefix, 24 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AvatarEntity.AvatarLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): AvatarEntity.AvatarLinks {
        reader.beginObject()
        var franchiseLogo: LinkEntity? = null
        var avatarBottomClipped: LinkEntity? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Failing on null here, rather than storing it, keeps an explicit null
                    // distinct from an absent key in the error reported.
                    franchiseLogo = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "franchiseLogo",
                        "FranchiseLogo",
                        reader
                    )
                }
                1 -> {
                    avatarBottomClipped = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatarBottomClipped",
                        "AvatarBottomClipped",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Both values are checked in parameter order after the object ends, so an object missing
        // both keys reports franchiseLogo first.
        return AvatarEntity.AvatarLinks(
            franchiseLogo = franchiseLogo ?: throw Util.missingProperty(
                "franchiseLogo",
                "FranchiseLogo",
                reader
            ),
            avatarBottomClipped = avatarBottomClipped ?: throw Util.missingProperty(
                "avatarBottomClipped",
                "AvatarBottomClipped",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvatarEntity.AvatarLinks?) {
        // A null value is rejected; nullable use requires wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FranchiseLogo")
        linkAdapter.toJson(writer, value_.franchiseLogo)
        writer.name("AvatarBottomClipped")
        linkAdapter.toJson(writer, value_.avatarBottomClipped)
        writer.endObject()
    }
}
