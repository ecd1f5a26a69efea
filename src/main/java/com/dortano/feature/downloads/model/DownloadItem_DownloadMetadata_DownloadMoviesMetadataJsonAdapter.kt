/*
 * Converts DownloadItem.DownloadMetadata.DownloadMoviesMetadata, which has nineteen properties
 * (all nullable except isKidsContent), to and from a flat JSON object. fromJson looks up each
 * key's index in the option table and reads its value with an adapter for that type into a local.
 * It also clears one mask bit for each key it sees. If all nineteen keys appeared, it calls the
 * primary constructor directly. Otherwise it passes the mask to the Kotlin default-arguments
 * constructor, looked up by reflection once and cached, so each missing key takes the class's
 * default. toJson writes all nineteen keys in a fixed order.
 */
package com.dortano.feature.downloads.model

import com.dortano.feature.contentratings.model.Advisory
import com.dortano.feature.contentratings.model.DynamicContentRating
import com.dortano.feature.contentratings.model.TargetAudience
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.time.Duration

@Suppress("UNCHECKED_CAST")
public class DownloadItem_DownloadMetadata_DownloadMoviesMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadItem.DownloadMetadata.DownloadMoviesMetadata>() {

    /**
     * The index of a key in this list is its branch number in fromJson, its constructor parameter
     * position and its mask bit 1 shl index. Adding, removing or reordering a key means changing
     * all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "duration",
        "durationText",
        "imageUrl",
        "endpoint",
        "titleArtUrl",
        "title",
        "providerVariantId",
        "startOfCredits",
        "certificate",
        "dynamicContentRatings",
        "advisories",
        "targetAudience",
        "contentRating",
        "nodeId",
        "uuid",
        "synopsis",
        "contentSegments",
        "isKidsContent",
        "identifier",
    )

    /**
     * Each adapter field is looked up once, when this adapter is created, and reused for every
     * read and write.
     */
    private val nullableDurationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java, emptySet(), "duration")

    /**
     * One instance serves all eleven String properties. The name "durationText" only labels the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "durationText")

    /**
     * Boxed Long so that null can be held. This matches Long::class.javaObjectType in the
     * reflective constructor lookup.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "startOfCredits")

    private val nullableListOfDynamicContentRatingAdapter: JsonAdapter<List<DynamicContentRating>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DynamicContentRating::class.java),
        emptySet(),
        "dynamicContentRatings",
    )

    private val nullableListOfAdvisoryAdapter: JsonAdapter<List<Advisory>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Advisory::class.java),
        emptySet(),
        "advisories",
    )

    private val nullableTargetAudienceAdapter: JsonAdapter<TargetAudience?> = moshi.adapter(TargetAudience::class.java, emptySet(), "targetAudience")

    /**
     * Boxed Int for the nullable contentRating, matching Int::class.javaObjectType in the
     * constructor lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "contentRating")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "contentSegments",
    )

    /**
     * isKidsContent is the only property that cannot be null. Its adapter is for the primitive
     * boolean, and a JSON null is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isKidsContent")

    /**
     * Set on the first read that misses any key. Because it is volatile, reads on other threads
     * can reuse it; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadItem.DownloadMetadata.DownloadMoviesMetadata>? = null

    public override fun fromJson(reader: JsonReader): DownloadItem.DownloadMetadata.DownloadMoviesMetadata {
        var result: DownloadItem.DownloadMetadata.DownloadMoviesMetadata? = null

        // All bits start set, and reading key i clears bit 1 shl i. A bit still set at the end
        // means "use the default for parameter i". Each of the nineteen parameters has a bit here.
        var mask1 = -1

        var duration: Duration? = null
        var durationText: String? = null
        var imageUrl: String? = null
        var endpoint: String? = null
        var titleArtUrl: String? = null
        var title: String? = null
        var providerVariantId: String? = null
        var startOfCredits: Long? = null
        var certificate: String? = null
        var dynamicContentRatings: List<DynamicContentRating>? = null
        var advisories: List<Advisory>? = null
        var targetAudience: TargetAudience? = null
        var contentRating: Int? = null
        var nodeId: String? = null
        var uuid: String? = null
        var synopsis: String? = null
        var contentSegments: List<String>? = null
        var isKidsContent: Boolean = false
        var identifier: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are accepted, and the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    duration = nullableDurationAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null. So "duration": null gives
                    // null, while an absent "duration" key gives the class default.
                    mask1 = mask1 and 0x1.inv()
                }
                1 -> {
                    durationText = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }
                3 -> {
                    endpoint = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }
                4 -> {
                    titleArtUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }
                6 -> {
                    providerVariantId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }
                7 -> {
                    startOfCredits = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80.inv()
                }
                8 -> {
                    certificate = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100.inv()
                }
                9 -> {
                    dynamicContentRatings = nullableListOfDynamicContentRatingAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }
                10 -> {
                    advisories = nullableListOfAdvisoryAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }
                11 -> {
                    targetAudience = nullableTargetAudienceAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800.inv()
                }
                12 -> {
                    contentRating = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                13 -> {
                    nodeId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000.inv()
                }
                14 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000.inv()
                }
                15 -> {
                    synopsis = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000.inv()
                }
                16 -> {
                    contentSegments = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000.inv()
                }
                17 -> {
                    // Unlike every other key here, a JSON null for isKidsContent throws
                    // unexpectedNull instead of being stored.
                    isKidsContent = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isKidsContent", "isKidsContent", reader)
                    mask1 = mask1 and 0x20000.inv()
                }
                18 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40000.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not make the read fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x80000 is -1 with the low nineteen bits (0x1 through 0x40000) cleared, which means
        // every key was present. Example: an object missing only "identifier" ends with mask
        // -0x40000, fails this test and uses the reflective constructor.
        if (mask1 == -0x80000) {
            result = DownloadItem.DownloadMetadata.DownloadMoviesMetadata(
                duration,
                durationText,
                imageUrl,
                endpoint,
                titleArtUrl,
                title,
                providerVariantId,
                startOfCredits,
                certificate,
                dynamicContentRatings,
                advisories,
                targetAudience,
                contentRating,
                nodeId,
                uuid,
                synopsis,
                contentSegments,
                isKidsContent,
                identifier,
            )
        } else {
            // The argument types repeat the primary constructor's in order: boxed Long and Int for
            // the nullable numbers, primitive boolean for isKidsContent, then the int mask and the
            // marker type. Any change to the class's parameters must be mirrored here, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<DownloadItem.DownloadMetadata.DownloadMoviesMetadata> = constructorRef ?: DownloadItem.DownloadMetadata.DownloadMoviesMetadata::class.java.getDeclaredConstructor(
                Duration::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                List::class.java,
                List::class.java,
                TargetAudience::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Parameters whose bit is still set in mask1 take their declared defaults, so the
            // values passed for them here are ignored. The trailing null fills the marker slot.
            result = localConstructor.newInstance(
                duration,
                durationText,
                imageUrl,
                endpoint,
                titleArtUrl,
                title,
                providerVariantId,
                startOfCredits,
                certificate,
                dynamicContentRatings,
                advisories,
                targetAudience,
                contentRating,
                nodeId,
                uuid,
                synopsis,
                contentSegments,
                isKidsContent,
                identifier,
                mask1,
                null,
            )
        }

        // Both branches either assign result or throw, so it is set by this point.
        return result
    }

    /**
     * Null properties are passed to their nullable adapters. If the writer drops null entries,
     * reading the output back gives the class defaults for those properties instead of null,
     * because the keys are then absent.
     */
    public override fun toJson(writer: JsonWriter, value_: DownloadItem.DownloadMetadata.DownloadMoviesMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options-table order, though fromJson accepts them in any order.
        writer.beginObject()
        writer.name("duration")
        nullableDurationAdapter.toJson(writer, value_.duration)

        writer.name("durationText")
        nullableStringAdapter.toJson(writer, value_.durationText)

        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("endpoint")
        nullableStringAdapter.toJson(writer, value_.endpoint)

        writer.name("titleArtUrl")
        nullableStringAdapter.toJson(writer, value_.titleArtUrl)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("providerVariantId")
        nullableStringAdapter.toJson(writer, value_.providerVariantId)

        writer.name("startOfCredits")
        nullableLongAdapter.toJson(writer, value_.startOfCredits)

        writer.name("certificate")
        nullableStringAdapter.toJson(writer, value_.certificate)

        writer.name("dynamicContentRatings")
        nullableListOfDynamicContentRatingAdapter.toJson(writer, value_.dynamicContentRatings)

        writer.name("advisories")
        nullableListOfAdvisoryAdapter.toJson(writer, value_.advisories)

        writer.name("targetAudience")
        nullableTargetAudienceAdapter.toJson(writer, value_.targetAudience)

        writer.name("contentRating")
        nullableIntAdapter.toJson(writer, value_.contentRating)

        writer.name("nodeId")
        nullableStringAdapter.toJson(writer, value_.nodeId)

        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)

        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, value_.synopsis)

        writer.name("contentSegments")
        nullableListOfStringAdapter.toJson(writer, value_.contentSegments)

        writer.name("isKidsContent")
        booleanAdapter.toJson(writer, value_.isKidsContent)

        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)

        writer.endObject()
    }

    public override fun toString(): String {
        // 74 is the exact length of the resulting text.
        return buildString(74) {
            append("GeneratedJsonAdapter(").append("DownloadItem.DownloadMetadata.DownloadMoviesMetadata").append(')')
        }
    }
}
