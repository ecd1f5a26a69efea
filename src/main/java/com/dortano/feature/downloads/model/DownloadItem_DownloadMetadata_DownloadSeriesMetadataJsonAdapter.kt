/*
 * Converts DownloadSeriesMetadata to and from a JSON object with one key per constructor property,
 * 29 in all. Writing emits every key in a fixed order through per-type delegate adapters that the
 * constructor gets from Moshi once. Reading walks the object's keys, matches each against the
 * options table, decodes it with the matching delegate and clears that key's bit in an int mask,
 * skipping keys it does not know. The final mask decides between two constructors. The plain
 * constructor runs when all 29 keys appeared; otherwise Kotlin's synthetic defaults constructor
 * runs, looked up by reflection on first need and cached in a volatile field shared across calls.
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

class DownloadItem_DownloadMetadata_DownloadSeriesMetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadItem.DownloadMetadata.DownloadSeriesMetadata>() {
    /**
     * Position in this list is the contract with fromJson: key i maps to when-branch i and to mask
     * bit 1 shl i, so inserting or reordering a name shifts every later branch and bit and must be
     * mirrored there and in both constructor calls.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "durationText", "imageUrl",
        "endpoint", "titleArtUrl", "title", "providerVariantId", "startOfCredits",
        "certificate", "dynamicContentRatings", "advisories", "targetAudience", "contentRating",
        "nodeId", "uuid", "synopsis", "contentSegments", "seasonNumber", "episodeName",
        "episodeNumber", "seasonEpisode", "seriesName", "providerSeriesId", "seriesTitleArtUrl",
        "pdpEndpoint", "skipIntroMarkers", "isKidsContent", "identifier", "seriesId")

    private val durationAdapter: JsonAdapter<Duration?> = moshi.adapter<Duration?>(Duration::class.java,
        emptySet(), "duration")

    /**
     * One String delegate serves all 18 String properties, as integerAdapter serves contentRating,
     * seasonNumber and episodeNumber.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "durationText")

    /**
     * Boxed Long (javaObjectType) so a JSON null can be decoded into the nullable property;
     * integerAdapter below is boxed for the same reason.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "startOfCredits")

    private val dynamicContentRatingsAdapter: JsonAdapter<List<DynamicContentRating>?> =
        moshi.adapter<List<DynamicContentRating>?>(Types.newParameterizedType(MutableList::class.java,
        DynamicContentRating::class.java), emptySet(), "dynamicContentRatings")

    private val advisoriesAdapter: JsonAdapter<List<Advisory>?> =
        moshi.adapter<List<Advisory>?>(Types.newParameterizedType(MutableList::class.java,
        Advisory::class.java), emptySet(), "advisories")

    private val targetAudienceAdapter: JsonAdapter<TargetAudience?> =
        moshi.adapter<TargetAudience?>(TargetAudience::class.java, emptySet(), "targetAudience")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "contentRating")

    private val contentSegmentsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(MutableList::class.java,
        String::class.java), emptySet(), "contentSegments")

    private val skipIntroMarkersAdapter: JsonAdapter<DownloadItem.SkipIntroMarkers?> =
        moshi.adapter<DownloadItem.SkipIntroMarkers?>(DownloadItem.SkipIntroMarkers::class.java,
        emptySet(), "skipIntroMarkers")

    /**
     * Primitive boolean type, unlike the boxed delegates, matching the non-null isKidsContent
     * property; fromJson treats a null result from it as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "isKidsContent")

    @Volatile
    private var constructorRef: Constructor<DownloadItem.DownloadMetadata.DownloadSeriesMetadata>? = null

    /**
     * Capacity 74 is the exact result length: 21 characters of prefix, 52 of class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("DownloadItem.DownloadMetadata.DownloadSeriesMetadata")
        append(')')
    }

    /**
     * Writes all 29 properties in the same order as the options table, passing each value, null
     * included, straight to its delegate.
     */
    public override fun toJson(writer: JsonWriter, value_: DownloadItem.DownloadMetadata.DownloadSeriesMetadata?) {
        // A null root value is rejected, so callers that can hold null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        this.durationAdapter.toJson(writer, value_.duration)
        writer.name("durationText")
        this.stringAdapter.toJson(writer, value_.durationText)
        writer.name("imageUrl")
        this.stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("endpoint")
        this.stringAdapter.toJson(writer, value_.endpoint)
        writer.name("titleArtUrl")
        this.stringAdapter.toJson(writer, value_.titleArtUrl)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("providerVariantId")
        this.stringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("startOfCredits")
        this.longAdapter.toJson(writer, value_.startOfCredits)
        writer.name("certificate")
        this.stringAdapter.toJson(writer, value_.certificate)
        writer.name("dynamicContentRatings")
        this.dynamicContentRatingsAdapter.toJson(writer, value_.dynamicContentRatings)
        writer.name("advisories")
        this.advisoriesAdapter.toJson(writer, value_.advisories)
        writer.name("targetAudience")
        this.targetAudienceAdapter.toJson(writer, value_.targetAudience)
        writer.name("contentRating")
        this.integerAdapter.toJson(writer, value_.contentRating)
        writer.name("nodeId")
        this.stringAdapter.toJson(writer, value_.nodeId)
        writer.name("uuid")
        this.stringAdapter.toJson(writer, value_.uuid)
        writer.name("synopsis")
        this.stringAdapter.toJson(writer, value_.synopsis)
        writer.name("contentSegments")
        this.contentSegmentsAdapter.toJson(writer, value_.contentSegments)
        writer.name("seasonNumber")
        this.integerAdapter.toJson(writer, value_.seasonNumber)
        writer.name("episodeName")
        this.stringAdapter.toJson(writer, value_.episodeName)
        writer.name("episodeNumber")
        this.integerAdapter.toJson(writer, value_.episodeNumber)
        writer.name("seasonEpisode")
        this.stringAdapter.toJson(writer, value_.seasonEpisode)
        writer.name("seriesName")
        this.stringAdapter.toJson(writer, value_.seriesName)
        writer.name("providerSeriesId")
        this.stringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("seriesTitleArtUrl")
        this.stringAdapter.toJson(writer, value_.seriesTitleArtUrl)
        writer.name("pdpEndpoint")
        this.stringAdapter.toJson(writer, value_.pdpEndpoint)
        writer.name("skipIntroMarkers")
        this.skipIntroMarkersAdapter.toJson(writer, value_.skipIntroMarkers)
        writer.name("isKidsContent")
        // The only property written through a primitive adapter, so its value is a JSON true or
        // false.
        this.booleanAdapter.toJson(writer, value_.isKidsContent)
        writer.name("identifier")
        this.stringAdapter.toJson(writer, value_.identifier)
        writer.name("seriesId")
        this.stringAdapter.toJson(writer, value_.seriesId)
        writer.endObject()
    }

    /**
     * Accepts any subset of the 29 keys in any order; each local starts null (false for
     * isKidsContent) and takes the last value seen for its key, so a duplicated key keeps its
     * final occurrence.
     */
    override fun fromJson(reader: JsonReader): DownloadItem.DownloadMetadata.DownloadSeriesMetadata {
        var constructorRef: Constructor<DownloadItem.DownloadMetadata.DownloadSeriesMetadata>? = null
        // All 32 bits start set and bit i is cleared when key i is read, so a set bit among the
        // low 29 later means that key was absent and its default applies. Example: an object with
        // only title and seriesId clears bits 5 and 28, leaving -1 - 32 - 268435456 = -268435489.
        var mask: Int = -1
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
        var seasonNumber: Int? = null
        var episodeName: String? = null
        var episodeNumber: Int? = null
        var seasonEpisode: String? = null
        var seriesName: String? = null
        var providerSeriesId: String? = null
        var seriesTitleArtUrl: String? = null
        var pdpEndpoint: String? = null
        var skipIntroMarkers: DownloadItem.SkipIntroMarkers? = null
        // If isKidsContent is absent its bit stays set, so the defaults constructor applies the
        // class's declared default rather than this false.
        var isKidsContent: Boolean = false
        var identifier: String? = null
        var seriesId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched option index and consumes the name, or -1 when the
            // name is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // After a -1 the unmatched name is still pending, so it must be skipped before
                    // skipValue discards the value together with any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key given as JSON null still clears its bit, so an explicit null overrides
                    // any constructor default for that property.
                    duration = durationAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    durationText = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    endpoint = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    titleArtUrl = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    providerVariantId = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    startOfCredits = longAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    certificate = stringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    dynamicContentRatings = dynamicContentRatingsAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    advisories = advisoriesAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    targetAudience = targetAudienceAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    contentRating = integerAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    nodeId = stringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                15 -> {
                    synopsis = stringAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }
                16 -> {
                    contentSegments = contentSegmentsAdapter.fromJson(reader)
                    mask = mask and 65536.inv()
                }
                17 -> {
                    seasonNumber = integerAdapter.fromJson(reader)
                    mask = mask and 131072.inv()
                }
                18 -> {
                    episodeName = stringAdapter.fromJson(reader)
                    mask = mask and 262144.inv()
                }
                19 -> {
                    episodeNumber = integerAdapter.fromJson(reader)
                    mask = mask and 524288.inv()
                }
                20 -> {
                    seasonEpisode = stringAdapter.fromJson(reader)
                    mask = mask and 1048576.inv()
                }
                21 -> {
                    seriesName = stringAdapter.fromJson(reader)
                    mask = mask and 2097152.inv()
                }
                22 -> {
                    providerSeriesId = stringAdapter.fromJson(reader)
                    mask = mask and 4194304.inv()
                }
                23 -> {
                    seriesTitleArtUrl = stringAdapter.fromJson(reader)
                    mask = mask and 8388608.inv()
                }
                24 -> {
                    pdpEndpoint = stringAdapter.fromJson(reader)
                    mask = mask and 16777216.inv()
                }
                25 -> {
                    skipIntroMarkers = skipIntroMarkersAdapter.fromJson(reader)
                    mask = mask and 33554432.inv()
                }
                26 -> {
                    // A null result raises the error built by unexpectedNull, naming isKidsContent
                    // and the reader's position, because the property cannot hold null.
                    isKidsContent = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isKidsContent", "isKidsContent", reader)
                    mask = mask and 67108864.inv()
                }
                27 -> {
                    identifier = stringAdapter.fromJson(reader)
                    mask = mask and 134217728.inv()
                }
                28 -> {
                    seriesId = stringAdapter.fromJson(reader)
                    // Bit 28 is the highest used; 29 parameters fit in one int, which is why the
                    // defaults constructor takes a single mask parameter.
                    mask = mask and (268435456.inv())
                }
            }
        }
        // With all 29 keys read, mask is -1 with its low 29 bits cleared, -536870912, and only
        // that exact value takes the plain path. Missing one key, say uuid at bit 14, gives
        // -536870912 + 16384 = -536854528 and sends the call to the reflective branch.
        reader.endObject()
        // Every field was present: use the primary constructor; otherwise let the defaults constructor fill the gaps.
        if (mask == -536870912) {
            // Named arguments make this call independent of parameter order, unlike the positional
            // reflective branch below.
            return DownloadItem.DownloadMetadata.DownloadSeriesMetadata(
                duration = duration,
                durationText = durationText,
                imageUrl = imageUrl,
                endpoint = endpoint,
                titleArtUrl = titleArtUrl,
                title = title,
                providerVariantId = providerVariantId,
                startOfCredits = startOfCredits,
                certificate = certificate,
                dynamicContentRatings = dynamicContentRatings,
                advisories = advisories,
                targetAudience = targetAudience,
                contentRating = contentRating,
                nodeId = nodeId,
                uuid = uuid,
                synopsis = synopsis,
                contentSegments = contentSegments,
                seasonNumber = seasonNumber,
                episodeName = episodeName,
                episodeNumber = episodeNumber,
                seasonEpisode = seasonEpisode,
                seriesName = seriesName,
                providerSeriesId = providerSeriesId,
                seriesTitleArtUrl = seriesTitleArtUrl,
                pdpEndpoint = pdpEndpoint,
                skipIntroMarkers = skipIntroMarkers,
                isKidsContent = isKidsContent,
                identifier = identifier,
                seriesId = seriesId,
            )

        } else {
            // Reads the volatile field once into the local so the null check and the later use see
            // the same reference.
            constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The types must mirror the primary constructor's erased parameter types in order,
                // followed by the int mask and DefaultConstructorMarker that Kotlin appends to its
                // defaults constructor; any mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException. Lists appear as java.util.List, nullable numbers as boxed
                // types and isKidsContent as primitive boolean.
                constructorRef = DownloadItem.DownloadMetadata.DownloadSeriesMetadata::class.java.getDeclaredConstructor(
                    Duration::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Long::class.javaObjectType, String::class.java, MutableList::class.java,
                    MutableList::class.java, TargetAudience::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, MutableList::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, DownloadItem.SkipIntroMarkers::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Arguments follow the lookup order. Values for absent keys are still passed, but the
            // constructor replaces each one whose mask bit is set. The trailing null fills the
            // marker slot, and exceptions thrown during construction arrive wrapped in
            // InvocationTargetException.
            val result = constructorRef.newInstance(
                duration, durationText, imageUrl,
                endpoint, titleArtUrl,
                title, providerVariantId,
                startOfCredits, certificate,
                dynamicContentRatings, advisories,
                targetAudience, contentRating,
                nodeId, uuid,
                synopsis, contentSegments,
                seasonNumber, episodeName,
                episodeNumber, seasonEpisode,
                seriesName, providerSeriesId,
                seriesTitleArtUrl, pdpEndpoint,
                skipIntroMarkers, isKidsContent,
                identifier, seriesId,
                mask,  /*DefaultConstructorMarker*/  null)
            return result
        }
    }
}
