/*
 * Converts ChannelScheduleItem.Data.VOD to and from a JSON object with 21 named properties. Each
 * value goes through a Moshi adapter that is built once, in the constructor, from the supplied
 * Moshi instance. fromJson walks the object's keys through the options table and keeps each value
 * in a local variable. It also records in a bit mask which of the four list properties with
 * defaults (advisory, privacyRestrictions, contentSegments, genreList) appeared. When all four
 * appeared, the primary constructor runs directly; otherwise a reflected defaults constructor,
 * looked up once and cached in constructorRef, receives the mask and lets the model fill in the
 * missing lists. toJson writes every property back in the same fixed key order.
 */
package com.dortano.client.feature.channels.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dortano.backend.channelguide.dto.ChannelType
import com.selnelix.domain.common.ContentType
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class ChannelScheduleItem_Data_VODJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelScheduleItem.Data.VOD>() {
    @Volatile
    private var constructorRef: Constructor<ChannelScheduleItem.Data.VOD>? = null

    /**
     * Key order matters because selectName returns the position in this list, and the when
     * branches in fromJson use those positions; for the four defaulted lists the position also
     * equals the constructor parameter index that their mask bit stands for, e.g. "advisory" is
     * index 4 and clears bit 0x10 (1 shl 4).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelType", "type", "title",
        "description", "advisory", "ageRating", "seasonNumber", "episodeNumber", "images",
        "privacyRestrictions", "programmeImageUrlTemplate", "contentId", "providerVariantId",
        "providerSeriesId", "seriesName", "channel", "contentSegments", "genreList", "programmeUuid",
        "seriesId", "seriesUuid")

    /**
     * Only non-null adapters are kept for channelType and type, and fromJson turns a JSON null for
     * either into an error.
     */
    private val channelTypeAdapter: JsonAdapter<ChannelType> =
        moshi.adapter<ChannelType>(ChannelType::class.java, emptySet(), "channelType")

    private val typeAdapter: JsonAdapter<ContentType> =
        moshi.adapter<ContentType>(ContentType::class.java, emptySet(), "type")

    /**
     * Shared by every nullable String property; a JSON null gives null rather than an error.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val advisoryAdapter: JsonAdapter<List<ChannelsRatingsAdvisory>> =
        moshi.adapter<List<ChannelsRatingsAdvisory>>(Types.newParameterizedType(List::class.java,
            ChannelsRatingsAdvisory::class.java), emptySet(), "advisory")

    private val ageRatingAdapter: JsonAdapter<ChannelScheduleItem.AgeRating> =
        moshi.adapter<ChannelScheduleItem.AgeRating>(ChannelScheduleItem.AgeRating::class.java,
            emptySet(), "ageRating")

    /**
     * Boxed Int adapter, so a JSON null maps to null; it is also used for episodeNumber.
     */
    private val seasonNumberAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "seasonNumber")

    private val imagesAdapter: JsonAdapter<ChannelScheduleItem.Images> =
        moshi.adapter<ChannelScheduleItem.Images>(ChannelScheduleItem.Images::class.java,
            emptySet(), "images")

    /**
     * Serves both privacyRestrictions and contentSegments; each of those branches rejects a JSON
     * null itself.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "privacyRestrictions")

    /**
     * Same String type as stringAdapter but typed non-null, so the contentId branch treats a JSON
     * null as an error.
     */
    private val contentIdAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "contentId")

    private val channelAdapter: JsonAdapter<ChannelScheduleItem.Data.VOD.Channel> =
        moshi.adapter<ChannelScheduleItem.Data.VOD.Channel>(ChannelScheduleItem.Data.VOD.Channel::class.java,
            emptySet(), "channel")

    private val genreListAdapter: JsonAdapter<List<ChannelScheduleItem.Data.VOD.Genre>> =
        moshi.adapter<List<ChannelScheduleItem.Data.VOD.Genre>>(Types.newParameterizedType(List::class.java,
            ChannelScheduleItem.Data.VOD.Genre::class.java), emptySet(), "genreList")

    /**
     * Capacity 50 is the exact result length: 21 for "GeneratedJsonAdapter(", 28 for the class
     * name, 1 for ')'.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ChannelScheduleItem.Data.VOD").append(')')
    }

    /**
     * Required properties channelType, type and contentId fail in two ways: a JSON null throws
     * unexpectedNull while reading, and an absent key throws missingProperty when the object is
     * built. The four defaulted lists also reject an explicit null, so a null value never takes
     * the place of their default.
     */
    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): ChannelScheduleItem.Data.VOD {
        var channelType: ChannelType? = null
        var type: ContentType? = null
        var title: String? = null
        var description: String? = null
        var advisory: List<ChannelsRatingsAdvisory>? = null
        var ageRating: ChannelScheduleItem.AgeRating? = null
        var seasonNumber: Int? = null
        var episodeNumber: Int? = null
        var images: ChannelScheduleItem.Images? = null
        var privacyRestrictions: List<String>? = null
        var programmeImageUrlTemplate: String? = null
        var contentId: String? = null
        var providerVariantId: String? = null
        var providerSeriesId: String? = null
        var seriesName: String? = null
        var channel: ChannelScheduleItem.Data.VOD.Channel? = null
        var contentSegments: List<String>? = null
        var genreList: List<ChannelScheduleItem.Data.VOD.Genre>? = null
        var programmeUuid: String? = null
        var seriesId: String? = null
        var seriesUuid: String? = null
        // A cleared bit marks a property with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, which falls to the else branch.
            when (reader.selectName(options)) {
                0 -> channelType = channelTypeAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("channelType", "channelType", reader)

                1 -> type = typeAdapter.fromJson(reader) ?: throw
                        MoshiUtil.unexpectedNull("type", "type", reader)

                2 -> title = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> {
                    advisory = advisoryAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("advisory", "advisory", reader)
                    // Clearing the bit only after the null check means a present-but-null advisory
                    // never reaches the constructor as "present".
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> ageRating = ageRatingAdapter.fromJson(reader)
                6 -> seasonNumber = seasonNumberAdapter.fromJson(reader)
                7 -> episodeNumber = seasonNumberAdapter.fromJson(reader)
                8 -> images = imagesAdapter.fromJson(reader)
                9 -> {
                    privacyRestrictions = stringListAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("privacyRestrictions", "privacyRestrictions", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> programmeImageUrlTemplate = stringAdapter.fromJson(reader)
                11 -> contentId = contentIdAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("contentId", "contentId", reader)

                12 -> providerVariantId = stringAdapter.fromJson(reader)
                13 -> providerSeriesId = stringAdapter.fromJson(reader)
                14 -> seriesName = stringAdapter.fromJson(reader)
                15 -> channel = channelAdapter.fromJson(reader)
                16 -> {
                    contentSegments = stringListAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("contentSegments", "contentSegments", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    genreList = genreListAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("genreList", "genreList", reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> programmeUuid = stringAdapter.fromJson(reader)
                19 -> seriesId = stringAdapter.fromJson(reader)
                20 -> seriesUuid = stringAdapter.fromJson(reader)
                else -> reader.skipName().also {
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object for whatever adapter
        // encloses it.
        reader.endObject()
        // -197137 equals -1 minus (0x10+0x200+0x10000+0x20000 = 197136), so it means all four
        // defaulted lists were seen; that also makes the non-null list casts below hold. If
        // genreList is absent, for example, mask0 ends as -66065 with bit 0x20000 still set, and
        // the else branch runs.
        if (mask0 == -197137) {
            // Every defaulted property was present, so the primary constructor is used.
            return ChannelScheduleItem.Data.VOD(
                channelType = channelType ?: throw MoshiUtil.missingProperty("channelType", "channelType", reader),
                type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                title = title,
                description = description,
                advisory = advisory as List<ChannelsRatingsAdvisory>,
                ageRating = ageRating,
                seasonNumber = seasonNumber,
                episodeNumber = episodeNumber,
                images = images,
                privacyRestrictions = privacyRestrictions as List<String>,
                programmeImageUrlTemplate = programmeImageUrlTemplate,
                contentId = contentId ?: throw MoshiUtil.missingProperty("contentId", "contentId", reader),
                providerVariantId = providerVariantId,
                providerSeriesId = providerSeriesId,
                seriesName = seriesName,
                channel = channel,
                contentSegments = contentSegments as List<String>,
                genreList = genreList as List<ChannelScheduleItem.Data.VOD.Genre>,
                programmeUuid = programmeUuid,
                seriesId = seriesId,
                seriesUuid = seriesUuid
            )
        } else {
            // Some defaulted properties are missing; the synthetic defaults constructor fills them in.
            val localConstructor: Constructor<ChannelScheduleItem.Data.VOD> = this.constructorRef
                ?: ChannelScheduleItem.Data.VOD::class.java.getDeclaredConstructor(
                    ChannelType::class.java, ContentType::class.java, String::class.java, String::class.java,
                    List::class.java, ChannelScheduleItem.AgeRating::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, ChannelScheduleItem.Images::class.java, List::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ChannelScheduleItem.Data.VOD.Channel::class.java, List::class.java,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the constructor's parameter order, then the mask, whose set
            // bits select defaults, then null for the marker parameter. The three required
            // properties are still checked here because the mask only covers defaulted ones.
            return localConstructor.newInstance(
                channelType ?: throw MoshiUtil.missingProperty("channelType", "channelType", reader),
                type ?: throw MoshiUtil.missingProperty("type", "type", reader),
                title,
                description,
                advisory,
                ageRating,
                seasonNumber,
                episodeNumber,
                images,
                privacyRestrictions,
                programmeImageUrlTemplate,
                contentId ?: throw MoshiUtil.missingProperty("contentId", "contentId", reader),
                providerVariantId,
                providerSeriesId,
                seriesName,
                channel,
                contentSegments,
                genreList,
                programmeUuid,
                seriesId,
                seriesUuid,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 21 properties in options order whatever their values; nullable properties are
     * handed to their adapter as null.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    public override fun toJson(writer: JsonWriter, value_: ChannelScheduleItem.Data.VOD?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelType")
        channelTypeAdapter.toJson(writer, value_.channelType)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value_.advisory)
        writer.name("ageRating")
        ageRatingAdapter.toJson(writer, value_.ageRating)
        writer.name("seasonNumber")
        seasonNumberAdapter.toJson(writer, value_.seasonNumber)
        writer.name("episodeNumber")
        seasonNumberAdapter.toJson(writer, value_.episodeNumber)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.name("privacyRestrictions")
        stringListAdapter.toJson(writer, value_.privacyRestrictions)
        writer.name("programmeImageUrlTemplate")
        stringAdapter.toJson(writer, value_.programmeImageUrlTemplate)
        writer.name("contentId")
        contentIdAdapter.toJson(writer, value_.contentId)
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("providerSeriesId")
        stringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("seriesName")
        stringAdapter.toJson(writer, value_.seriesName)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("contentSegments")
        stringListAdapter.toJson(writer, value_.contentSegments)
        writer.name("genreList")
        genreListAdapter.toJson(writer, value_.genreList)
        writer.name("programmeUuid")
        stringAdapter.toJson(writer, value_.programmeUuid)
        writer.name("seriesId")
        stringAdapter.toJson(writer, value_.seriesId)
        writer.name("seriesUuid")
        stringAdapter.toJson(writer, value_.seriesUuid)
        writer.endObject()
    }
}
