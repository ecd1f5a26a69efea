/*
 * Converts between JSON objects and TrailerItem values for Moshi. fromJson reads keys in any order
 * into local variables. For each of four keys (ageRating, durationInMilliseconds, groupCampaign,
 * streamContentType) that it reads, it clears one bit in an int mask. When the object closes, it
 * calls the normal constructor if all four bits are cleared. Otherwise it passes the mask to a
 * reflective constructor, which it looks up once and caches. mainTitleInfo is required on both
 * paths, and toJson writes all sixteen keys in a fixed order through the same delegate adapters.
 */
package com.selnelix.domain.carouselTrailers.entity

import com.selnelix.domain.node.entity.Campaign
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class TrailerItemJsonAdapter(moshi: Moshi) : JsonAdapter<TrailerItem>() {
    /**
     * selectName returns the position of a matched key in this list, or -1. The when branches in
     * fromJson and the mask bits (key 0 clears 0x01, key 11 clears 0x800) depend on this exact
     * order, so adding or moving a key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ageRating",
        "contentId",
        "durationInMilliseconds",
        "genre",
        "groupCampaign",
        "imageUrl",
        "mainTitleInfo",
        "popcornRating",
        "popcornRatingIconUrl",
        "rating",
        "ratingIconUrl",
        "streamContentType",
        "subGenre",
        "title",
        "uuId",
        "year"
    )

    /**
     * One adapter serves all thirteen string keys; the field name passed here only labels lookup
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "ageRating"
    )

    /**
     * Adapter for a primitive long. The durationInMilliseconds branch turns a null result into an
     * unexpectedNull error that names the key.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "durationInMilliseconds"
    )

    private val nullableCampaignAdapter: JsonAdapter<Campaign?> = moshi.adapter(
        Campaign::class.java,
        emptySet(), "groupCampaign"
    )

    /**
     * Declared non-null, but fromJson still checks its result, because a JSON null for
     * mainTitleInfo must fail instead of reaching the constructor.
     */
    private val mainTitleInfoAdapter: JsonAdapter<MainTitleInfo> = moshi.adapter(
        MainTitleInfo::class.java,
        emptySet(), "mainTitleInfo"
    )

    @Volatile
    private var constructorRef: Constructor<TrailerItem>? = null

    /**
     * Capacity 33 is exactly the length of GeneratedJsonAdapter(TrailerItem).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TrailerItem").append(')')
    }

    override fun fromJson(reader: JsonReader): TrailerItem {
        // Starts with every bit set; a cleared bit marks a key that was read. Only bits 0x001,
        // 0x004, 0x010 and 0x800 are ever cleared.
        var mask0 = -1
        reader.beginObject()
        var ageRating: String? = null
        var contentId: String? = null
        // Starts at 0L rather than null so the reflective path can pass a value to a primitive
        // long parameter when the key is absent.
        var durationInMilliseconds: Long? = 0L
        var genre: String? = null
        var groupCampaign: Campaign? = null
        var imageUrl: String? = null
        var mainTitleInfo: MainTitleInfo? = null
        var popcornRating: String? = null
        var popcornRatingIconUrl: String? = null
        var rating: String? = null
        var ratingIconUrl: String? = null
        var streamContentType: String? = null
        var subGenre: String? = null
        var title: String? = null
        var uuId: String? = null
        var year: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name and its value
                    // must both be skipped before the next key is read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    ageRating = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept and not replaced by a default. A repeated key simply overwrites the
                    // earlier value.
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    durationInMilliseconds = longAdapter.fromJson(reader)
                    // Unlike the string keys, a null here is an error because the constructor
                    // takes a non-null long.
                    if (durationInMilliseconds == null) {
                        throw MoshiUtil.unexpectedNull(
                            "durationInMilliseconds",
                            "durationInMilliseconds", reader
                        )
                    }
                    mask0 = mask0 and 0x04.inv()
                }

                3 -> {
                    genre = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    groupCampaign = nullableCampaignAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    mainTitleInfo = mainTitleInfoAdapter.fromJson(reader)
                    // mainTitleInfo has no mask bit. A null value fails here, and an absent key
                    // fails after the loop with missingProperty.
                    if (mainTitleInfo == null) {
                        throw MoshiUtil.unexpectedNull(
                            "mainTitleInfo", "mainTitleInfo",
                            reader
                        )
                    }
                }

                7 -> {
                    popcornRating = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    popcornRatingIconUrl = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    rating = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    ratingIconUrl = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    streamContentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0800.inv()
                }

                12 -> {
                    subGenre = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    uuId = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    year = nullableStringAdapter.fromJson(reader)
                }

            }
        }
        reader.endObject()
        // 0xFFFFF7EA is all ones except 0x001, 0x004, 0x010 and 0x800 (together 0x815). So this
        // branch runs only when all four tracked keys were present, in any order.
        if (mask0 == 0xFFFFF7EA.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val tmpDurationInMilliseconds: Long = durationInMilliseconds!!
            // This only throws when the key never appeared, since a null value already threw
            // inside the loop.
            val tmpMainTitleInfo: MainTitleInfo = mainTitleInfo ?: throw MoshiUtil.missingProperty("mainTitleInfo", "mainTitleInfo", reader)
            return TrailerItem(
                ageRating = ageRating,
                contentId = contentId,
                durationInMilliseconds = tmpDurationInMilliseconds,
                genre = genre,
                groupCampaign = groupCampaign,
                imageUrl = imageUrl,
                mainTitleInfo = tmpMainTitleInfo,
                popcornRating = popcornRating,
                popcornRatingIconUrl = popcornRatingIconUrl,
                rating = rating,
                ratingIconUrl = ratingIconUrl,
                streamContentType = streamContentType,
                subGenre = subGenre,
                title = title,
                uuId = uuId,
                year = year
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TrailerItem> = this.constructorRef
                ?: TrailerItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Campaign::class.java,
                    String::class.java,
                    MainTitleInfo::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The check comes after the lookup, so even an input missing mainTitleInfo caches the
            // constructor before throwing.
            val tmpMainTitleInfo: MainTitleInfo = mainTitleInfo ?: throw MoshiUtil.missingProperty("mainTitleInfo", "mainTitleInfo", reader)
            // Arguments follow the declared parameter order, followed by mask0 so that the
            // constructor applies its defaults wherever a bit is still set. Example: JSON with
            // only title and mainTitleInfo leaves mask0 at -1, so none of the four tracked values
            // read here are used.
            return localConstructor.newInstance(
                ageRating,
                contentId,
                durationInMilliseconds,
                genre,
                groupCampaign,
                imageUrl,
                tmpMainTitleInfo,
                popcornRating,
                popcornRatingIconUrl,
                rating,
                ratingIconUrl,
                streamContentType,
                subGenre,
                title,
                uuId,
                year,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TrailerItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, nullable ones included. Whether a null entry appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ageRating")
        nullableStringAdapter.toJson(writer, value.ageRating)
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value.contentId)
        writer.name("durationInMilliseconds")
        longAdapter.toJson(writer, value.durationInMilliseconds)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value.genre)
        writer.name("groupCampaign")
        nullableCampaignAdapter.toJson(writer, value.groupCampaign)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("mainTitleInfo")
        mainTitleInfoAdapter.toJson(writer, value.mainTitleInfo)
        writer.name("popcornRating")
        nullableStringAdapter.toJson(writer, value.popcornRating)
        writer.name("popcornRatingIconUrl")
        nullableStringAdapter.toJson(writer, value.popcornRatingIconUrl)
        writer.name("rating")
        nullableStringAdapter.toJson(writer, value.rating)
        writer.name("ratingIconUrl")
        nullableStringAdapter.toJson(writer, value.ratingIconUrl)
        writer.name("streamContentType")
        nullableStringAdapter.toJson(writer, value.streamContentType)
        writer.name("subGenre")
        nullableStringAdapter.toJson(writer, value.subGenre)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("uuId")
        nullableStringAdapter.toJson(writer, value.uuId)
        writer.name("year")
        nullableStringAdapter.toJson(writer, value.year)
        writer.endObject()
    }
}
