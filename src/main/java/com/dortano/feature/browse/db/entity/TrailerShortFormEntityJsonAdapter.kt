/*
 * Converts TrailerShortFormEntity to and from JSON with Moshi by matching each JSON key to its
 * property by hand. The constructor takes one delegate adapter per property type from the Moshi
 * instance. fromJson streams the object's keys through the options table into local variables,
 * checks the four required ones and builds the entity. toJson writes every key back in a fixed
 * order through the same delegates. The adapter's own fields are all vals set at construction, so
 * no per-call state is kept between reads and writes.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrailerShortFormEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrailerShortFormEntity>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. For example, "formats" is at position 13 and lands in
     * branch 13, and inserting a key in the middle would shift every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "slug",
        "classification",
        "genre_list",
        "section_navigation",
        "images",
        "ott_certificate",
        "synopsis_short",
        "synopsis_long",
        "channel",
        "duration",
        "formats",
        "programme_uuid",
        "series_uuid",
        "provider_variant_id",
        "placement_tags",
        "content_segments",
        "privacy_restrictions",
        "advisory",
        "age_rating",
        "is_kids_content",
        "runtime",
        "asset_campaign",
    )

    /**
     * Serves the three required string properties; fromJson checks its result for null after every
     * call. The last argument only names the property in Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "atomId")

    /**
     * Shared by every optional string property, so an explicit JSON null and an absent key both
     * leave that property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val genreListAdapter: JsonAdapter<List<GenreListEntity>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GenreListEntity::class.java),
            emptySet(),
            "genreList",
        )

    /**
     * Unlike the other lists, images is typed as non-null, and fromJson rejects a JSON null for
     * it. An empty array is still accepted and yields an empty list.
     */
    private val imageListAdapter: JsonAdapter<List<ImageJsonEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageJsonEntity::class.java),
            emptySet(),
            "images",
        )

    private val channelAdapter: JsonAdapter<ChannelJsonEntity?> =
        moshi.adapter(ChannelJsonEntity::class.java, emptySet(), "channel")

    private val durationAdapter: JsonAdapter<DurationEntity?> =
        moshi.adapter(DurationEntity::class.java, emptySet(), "duration")

    private val formatsAdapter: JsonAdapter<FormatsJsonEntity?> =
        moshi.adapter(FormatsJsonEntity::class.java, emptySet(), "formats")

    private val placementTagListAdapter: JsonAdapter<List<PlacementTagJsonEntity>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlacementTagJsonEntity::class.java),
            emptySet(),
            "placementTags",
        )

    /**
     * One instance reads and writes both contentSegments and privacyRestrictions, since both are
     * nullable lists of strings.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "contentSegments",
        )

    private val advisoryListAdapter: JsonAdapter<List<AdvisoryJsonEntity>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AdvisoryJsonEntity::class.java),
            emptySet(),
            "advisory",
        )

    private val ageRatingAdapter: JsonAdapter<AgeRatingEntity?> =
        moshi.adapter(AgeRatingEntity::class.java, emptySet(), "ageRating")

    /**
     * javaObjectType requests the boxed Boolean class, so is_kids_content can hold null; the
     * primitive boolean class could not represent that.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isKidsContent")

    private val assetCampaignAdapter: JsonAdapter<AssetJsonCampaignEntity?> =
        moshi.adapter(AssetJsonCampaignEntity::class.java, emptySet(), "assetCampaign")

    /**
     * Values are gathered into nullable locals first because keys may arrive in any order or be
     * missing. The entity is built only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): TrailerShortFormEntity {
        var atomId: String? = null
        var type: String? = null
        var title: String? = null
        var slug: String? = null
        var classification: String? = null
        var genreList: List<GenreListEntity>? = null
        var sectionNavigation: String? = null
        var images: List<ImageJsonEntity>? = null
        var ottCertificate: String? = null
        var synopsisShort: String? = null
        var synopsisLong: String? = null
        var channel: ChannelJsonEntity? = null
        var duration: DurationEntity? = null
        var formats: FormatsJsonEntity? = null
        var programmeUuid: String? = null
        var seriesUuid: String? = null
        var providerVariantId: String? = null
        var placementTags: List<PlacementTagJsonEntity>? = null
        var contentSegments: List<String>? = null
        var privacyRestrictions: List<String>? = null
        var advisory: List<AdvisoryJsonEntity>? = null
        var ageRating: AgeRatingEntity? = null
        var isKidsContent: Boolean? = null
        var runtime: String? = null
        var assetCampaign: AssetJsonCampaignEntity? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, since each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once and names both the Kotlin and the
                // JSON property. For example, "id": null raises unexpectedNull("atomId", "id").
                0 -> atomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("atomId", "id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> slug = nullableStringAdapter.fromJson(reader)
                4 -> classification = nullableStringAdapter.fromJson(reader)
                5 -> genreList = genreListAdapter.fromJson(reader)
                6 -> sectionNavigation = nullableStringAdapter.fromJson(reader)
                // The same null rule applies to the image list. A failure here stops parsing
                // before any later keys are read.
                7 -> images = imageListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("images", "images", reader)

                8 -> ottCertificate = nullableStringAdapter.fromJson(reader)
                9 -> synopsisShort = nullableStringAdapter.fromJson(reader)
                10 -> synopsisLong = nullableStringAdapter.fromJson(reader)
                11 -> channel = channelAdapter.fromJson(reader)
                12 -> duration = durationAdapter.fromJson(reader)
                13 -> formats = formatsAdapter.fromJson(reader)
                14 -> programmeUuid = nullableStringAdapter.fromJson(reader)
                15 -> seriesUuid = nullableStringAdapter.fromJson(reader)
                16 -> providerVariantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerVariantId", "provider_variant_id", reader)

                17 -> placementTags = placementTagListAdapter.fromJson(reader)
                18 -> contentSegments = stringListAdapter.fromJson(reader)
                19 -> privacyRestrictions = stringListAdapter.fromJson(reader)
                20 -> advisory = advisoryListAdapter.fromJson(reader)
                21 -> ageRating = ageRatingAdapter.fromJson(reader)
                22 -> isKidsContent = booleanAdapter.fromJson(reader)
                23 -> runtime = nullableStringAdapter.fromJson(reader)
                24 -> assetCampaign = assetCampaignAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value. This lets keys missing from options be ignored together
                    // with their whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before validation, so a missing property is reported only
        // after the entire object has been read.
        reader.endObject()

        // Validate required fields
        if (atomId == null) throw Util.missingProperty("atomId", "id", reader)
        // A missing key differs from a null one. A key never seen leaves its local null and fails
        // here with missingProperty, whereas a key present with null has already failed inside the
        // loop with unexpectedNull.
        if (type == null) throw Util.missingProperty("type", "type", reader)
        if (images == null) throw Util.missingProperty("images", "images", reader)
        if (providerVariantId == null) {
            throw Util.missingProperty(
                "providerVariantId",
                "provider_variant_id",
                reader,
            )
        }

        // After the four checks above, Kotlin smart-casts the required locals to non-null, so they
        // pass straight to the constructor. Optional locals pass through as read and stay null
        // when their key was absent.
        return TrailerShortFormEntity(
            atomId = atomId,
            type = type,
            title = title,
            slug = slug,
            classification = classification,
            genreList = genreList,
            sectionNavigation = sectionNavigation,
            images = images,
            ottCertificate = ottCertificate,
            synopsisShort = synopsisShort,
            synopsisLong = synopsisLong,
            channel = channel,
            duration = duration,
            formats = formats,
            programmeUuid = programmeUuid,
            seriesUuid = seriesUuid,
            providerVariantId = providerVariantId,
            placementTags = placementTags,
            contentSegments = contentSegments,
            privacyRestrictions = privacyRestrictions,
            advisory = advisory,
            ageRating = ageRating,
            isKidsContent = isKidsContent,
            runtime = runtime,
            assetCampaign = assetCampaign,
        )
    }

    /**
     * Writes all 25 keys in the same order as options, including optional ones whose value is
     * null. Whether those nulls reach the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TrailerShortFormEntity?) {
        // A null entity is rejected rather than written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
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
        writer.name("classification")
        nullableStringAdapter.toJson(writer, value.classification)
        writer.name("genre_list")
        genreListAdapter.toJson(writer, value.genreList)
        writer.name("section_navigation")
        nullableStringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("images")
        imageListAdapter.toJson(writer, value.images)
        writer.name("ott_certificate")
        nullableStringAdapter.toJson(writer, value.ottCertificate)
        writer.name("synopsis_short")
        nullableStringAdapter.toJson(writer, value.synopsisShort)
        writer.name("synopsis_long")
        nullableStringAdapter.toJson(writer, value.synopsisLong)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("formats")
        formatsAdapter.toJson(writer, value.formats)
        writer.name("programme_uuid")
        nullableStringAdapter.toJson(writer, value.programmeUuid)
        writer.name("series_uuid")
        nullableStringAdapter.toJson(writer, value.seriesUuid)
        writer.name("provider_variant_id")
        // providerVariantId goes through the non-null string adapter, matching the required check
        // on read, so written output keeps the fields that fromJson insists on.
        stringAdapter.toJson(writer, value.providerVariantId)
        writer.name("placement_tags")
        placementTagListAdapter.toJson(writer, value.placementTags)
        writer.name("content_segments")
        stringListAdapter.toJson(writer, value.contentSegments)
        writer.name("privacy_restrictions")
        stringListAdapter.toJson(writer, value.privacyRestrictions)
        writer.name("advisory")
        advisoryListAdapter.toJson(writer, value.advisory)
        writer.name("age_rating")
        ageRatingAdapter.toJson(writer, value.ageRating)
        writer.name("is_kids_content")
        booleanAdapter.toJson(writer, value.isKidsContent)
        writer.name("runtime")
        nullableStringAdapter.toJson(writer, value.runtime)
        writer.name("asset_campaign")
        assetCampaignAdapter.toJson(writer, value.assetCampaign)
        writer.endObject()
    }

    /**
     * Identifies this adapter by its target type when it is printed, for example in logs or error
     * text.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TrailerShortFormEntity)"
}
