/*
 * Reads and writes GroupDto as a JSON object, mapping the key "id" to atomId and "rails" to
 * railsIds. Five value adapters are looked up once from Moshi when the adapter is built and are
 * reused on every call. fromJson collects each known key into a local variable, skips unknown keys
 * and lets a repeated key overwrite the earlier one, then builds GroupDto only after endObject.
 * toJson writes all seven keys in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GroupDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GroupDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "title", "slug",
        "sectionNavigation", "rails", "assetCampaign",
    )

    /**
     * Non-null string adapter shared by id and type, since the label passed at lookup does not tie
     * it to one field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "atomId")

    /**
     * Shared by title, slug and sectionNavigation, whose JSON nulls are stored as null rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val railsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "railsIds",
    )

    private val assetCampaignAdapter: JsonAdapter<AssetSponsorDto?> =
        moshi.adapter(AssetSponsorDto::class.java, emptySet(), "assetCampaign")

    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): GroupDto {
        reader.beginObject()
        var atomId: String? = null
        var type: String? = null
        var title: String? = null
        var slug: String? = null
        var sectionNavigation: String? = null
        var railsIds: List<String>? = null
        var assetCampaign: AssetSponsorDto? = null
        while (reader.hasNext()) {
            // Branch numbers are positions in options, so "id" is 0 and "assetCampaign" is 6, and
            // adding or reordering names there means renumbering here.
            when (reader.selectName(options)) {
                // id and type reject an explicit JSON null at once with unexpectedNull, while the
                // optional fields accept it.
                0 -> atomId = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("atomId", "id", reader)

                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("type", "type", reader)

                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> slug = nullableStringAdapter.fromJson(reader)
                4 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                5 -> railsIds = railsAdapter.fromJson(reader)
                6 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read, so {"type":"x"} fails
        // here on the absent "id".
        return GroupDto(
            atomId = atomId ?: throw MoshiUtil.missingProperty("atomId", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            title = title,
            slug = slug,
            sectionNavigation = sectionNavigation,
            railsIds = railsIds,
            assetCampaign = assetCampaign,
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.atomId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("sectionNavigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("rails")
        railsAdapter.toJson(writer, value.railsIds)
        writer.name("assetCampaign")
        assetCampaignAdapter.toJson(writer, value.assetCampaign)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GroupDto"})"
}
