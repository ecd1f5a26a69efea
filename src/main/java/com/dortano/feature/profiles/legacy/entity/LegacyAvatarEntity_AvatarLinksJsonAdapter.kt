/*
 * Converts the nested AvatarLinks object to and from JSON. Both fields use one shared
 * LegacyLinkEntity adapter. fromJson rejects an explicit null immediately, skips unknown keys, and
 * after the object closes throws if either link was never seen. toJson writes both links under
 * their capitalised wire names.
 */
package com.dortano.feature.profiles.legacy.entity

import com.dortano.feature.profiles.legacy.entity.LegacyAvatarEntity.AvatarLinks
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "ktlint:standard:trailing-comma-on-declaration-site")
class LegacyAvatarEntity_AvatarLinksJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarLinks>() {
    /**
     * The keys are capitalised on the wire, unlike the Kotlin property names, and their positions
     * here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "FranchiseLogo",
        "AvatarBottomClipped",
    )

    /**
     * A single adapter serves both fields because they share the type LegacyLinkEntity.
     */
    private val linkAdapter: JsonAdapter<LegacyLinkEntity> = moshi.adapter(
        LegacyLinkEntity::class.java,
        emptySet(),
        "franchiseLogo",
    )

    override fun fromJson(reader: JsonReader): AvatarLinks {
        var franchiseLogo: LegacyLinkEntity? = null
        var avatarBottomClipped: LegacyLinkEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> franchiseLogo =
                    linkAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "franchiseLogo",
                        "FranchiseLogo",
                        reader,
                    )
                1 -> avatarBottomClipped =
                    linkAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "avatarBottomClipped",
                        "AvatarBottomClipped",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both links must be present by this point. A missing one raises a missing-property error
        // that carries both its property name and its wire name.
        return AvatarLinks(
            franchiseLogo =
                franchiseLogo
                    ?: throw missingProperty(
                        "franchiseLogo",
                        "FranchiseLogo",
                        reader,
                    ),
            avatarBottomClipped =
                avatarBottomClipped
                    ?: throw missingProperty(
                        "avatarBottomClipped",
                        "AvatarBottomClipped",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AvatarLinks?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("FranchiseLogo")
        linkAdapter.toJson(writer, value_.franchiseLogo)
        writer.name("AvatarBottomClipped")
        linkAdapter.toJson(writer, value_.avatarBottomClipped)
        writer.endObject()
    }

    /**
     * The capacity 52 is 21 characters for "GeneratedJsonAdapter(", 30 for
     * "LegacyAvatarEntity.AvatarLinks" and 1 for ")".
     */
    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("LegacyAvatarEntity.AvatarLinks").append(')')
        }
}
