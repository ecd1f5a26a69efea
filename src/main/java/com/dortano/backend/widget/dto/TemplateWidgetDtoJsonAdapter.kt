/*
 * Converts TemplateWidgetDto to and from a JSON object of twenty keys, several of which differ
 * from the Kotlin property names (analytics, appLogo, titleLogo, list, imagesCarousel,
 * additionalInfoBelowCTA). fromJson reads the keys in any order into locals and records in mask0
 * whether topics and images were seen. It then builds the DTO through the primary constructor or,
 * when either is missing, through Kotlin's defaults constructor, found by reflection and cached in
 * constructorRef. backgroundImages is the only key whose absence fails parsing, and toJson writes
 * every key back in options order.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantNullableReturnType")
class TemplateWidgetDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateWidgetDto>() {
    /**
     * Each name's position is the index selectName returns, so reordering or inserting names here
     * must be mirrored in the when branches of fromJson and in toJson's key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "analytics",
        "tabletLandscapeWidthWeight",
        "appLogo",
        "topRightAction",
        "topLeftAction",
        "titleLogo",
        "eyebrow",
        "title",
        "largeSalesOffer",
        "subtitle",
        "legalText",
        "list",
        "imagesCarousel",
        "ctas",
        "additionalInfoBelowCTA",
        "backgroundImages",
        "additionalInfoTitle",
        "additionalInfoSubtitle",
        "voucherTitle",
        "voucherSubtitle"
    )

    /**
     * The third argument of each lookup labels the Kotlin property in Moshi's error messages, for
     * example pageLoadAnalytics for the analytics key.
     */
    private val nullablePageLoadAnalyticsDtoAdapter: JsonAdapter<TemplateWidgetDto.PageLoadAnalyticsDto?> =
        moshi.adapter(TemplateWidgetDto.PageLoadAnalyticsDto::class.java, emptySet(), "pageLoadAnalytics")

    /**
     * javaObjectType requests the boxed Float, so a JSON null can become a null
     * tabletLandscapeWidthWeight instead of needing a primitive value.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "tabletLandscapeWidthWeight")

    /**
     * One string adapter serves both appLogo and titleLogo.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appLogoUrl")

    /**
     * Shared by topRightAction and topLeftAction. The entries of ctas use ctaListAdapter instead.
     */
    private val nullableGamCtaAdapter: JsonAdapter<TemplateWidgetDto.CtaDto?> =
        moshi.adapter(TemplateWidgetDto.CtaDto::class.java, emptySet(), "topRightAction")

    /**
     * Shared by all ten TextElementDto fields: eyebrow, title, largeSalesOffer, subtitle,
     * legalText and the five additional-info and voucher fields.
     */
    private val nullableTextElementAdapter: JsonAdapter<TemplateWidgetDto.TextElementDto?> =
        moshi.adapter(TemplateWidgetDto.TextElementDto::class.java, emptySet(), "eyebrow")

    /**
     * This adapter and the next one, plus gamImageListAdapter, are typed as non-null lists, and
     * fromJson rejects a JSON null for topics, images and backgroundImages. ctaListAdapter is
     * nullable and lets null through.
     */
    private val topicListAdapter: JsonAdapter<List<TemplateWidgetDto.TopicDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TemplateWidgetDto.TopicDto::class.java), emptySet(), "topics")

    private val carouselImageListAdapter: JsonAdapter<List<TemplateWidgetDto.CarouselImageDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TemplateWidgetDto.CarouselImageDto::class.java), emptySet(), "images")

    private val ctaListAdapter: JsonAdapter<List<TemplateWidgetDto.CtaDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TemplateWidgetDto.CtaDto::class.java), emptySet(), "ctas")

    private val gamImageListAdapter: JsonAdapter<List<TemplateWidgetDto.ImageDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TemplateWidgetDto.ImageDto::class.java), emptySet(), "backgroundImages")

    @Volatile
    private var constructorRef: Constructor<TemplateWidgetDto>? = null

    override fun fromJson(reader: JsonReader): TemplateWidgetDto {
        var pageLoadAnalytics: TemplateWidgetDto.PageLoadAnalyticsDto? = null
        var tabletLandscapeWidthWeight: Float? = null
        var appLogoUrl: String? = null
        var topRightAction: TemplateWidgetDto.CtaDto? = null
        var topLeftAction: TemplateWidgetDto.CtaDto? = null
        var titleLogoUrl: String? = null
        var eyebrow: TemplateWidgetDto.TextElementDto? = null
        var title: TemplateWidgetDto.TextElementDto? = null
        var largeSalesOffer: TemplateWidgetDto.TextElementDto? = null
        var subtitle: TemplateWidgetDto.TextElementDto? = null
        var legalText: TemplateWidgetDto.TextElementDto? = null
        var topicList: List<TemplateWidgetDto.TopicDto>? = null
        var carouselImageList: List<TemplateWidgetDto.CarouselImageDto>? = null
        var ctaList: List<TemplateWidgetDto.CtaDto>? = null
        var additionalInfoBelowCTA: TemplateWidgetDto.TextElementDto? = null
        var gamImageList: List<TemplateWidgetDto.ImageDto>? = null
        var additionalInfoTitle: TemplateWidgetDto.TextElementDto? = null
        var additionalInfoSubtitle: TemplateWidgetDto.TextElementDto? = null
        var voucherTitle: TemplateWidgetDto.TextElementDto? = null
        var voucherSubtitle: TemplateWidgetDto.TextElementDto? = null
        // Starts with every bit set, which is -1. Only bit 11 (topics) and bit 12 (images) are
        // ever cleared, and each is cleared only after a non-null value was read for it.
        var mask0 = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> pageLoadAnalytics = nullablePageLoadAnalyticsDtoAdapter.fromJson(reader)
                1 -> tabletLandscapeWidthWeight = nullableFloatAdapter.fromJson(reader)
                2 -> appLogoUrl = nullableStringAdapter.fromJson(reader)
                3 -> topRightAction = nullableGamCtaAdapter.fromJson(reader)
                4 -> topLeftAction = nullableGamCtaAdapter.fromJson(reader)
                5 -> titleLogoUrl = nullableStringAdapter.fromJson(reader)
                6 -> eyebrow = nullableTextElementAdapter.fromJson(reader)
                7 -> title = nullableTextElementAdapter.fromJson(reader)
                8 -> largeSalesOffer = nullableTextElementAdapter.fromJson(reader)
                9 -> subtitle = nullableTextElementAdapter.fromJson(reader)
                10 -> legalText = nullableTextElementAdapter.fromJson(reader)
                // A non-null list value clears bit 11 (0x800) to record that topics was supplied.
                // A JSON null throws before the bit is touched.
                11 -> {
                    topicList = topicListAdapter.fromJson(reader)
                    if (topicList == null) {
                        throw MoshiUtil.unexpectedNull("topics", "list", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                // Same rule for imagesCarousel, using bit 12 (0x1000).
                12 -> {
                    carouselImageList = carouselImageListAdapter.fromJson(reader)
                    if (carouselImageList == null) {
                        throw MoshiUtil.unexpectedNull("images", "imagesCarousel", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                // ctas accepts null and has no mask bit, so absence and null both leave ctaList
                // null.
                13 -> ctaList = ctaListAdapter.fromJson(reader)
                14 -> additionalInfoBelowCTA = nullableTextElementAdapter.fromJson(reader)
                // An explicit null throws here. Absence is caught later, when the DTO is built,
                // and this key has no mask bit.
                15 -> {
                    gamImageList = gamImageListAdapter.fromJson(reader)
                    if (gamImageList == null) {
                        throw MoshiUtil.unexpectedNull("backgroundImages", "backgroundImages", reader)
                    }
                }
                16 -> additionalInfoTitle = nullableTextElementAdapter.fromJson(reader)
                17 -> additionalInfoSubtitle = nullableTextElementAdapter.fromJson(reader)
                18 -> voucherTitle = nullableTextElementAdapter.fromJson(reader)
                19 -> voucherSubtitle = nullableTextElementAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // mask0 equals 0xffffe7ff only when bits 11 and 12 are both cleared, that is, when both
        // list and imagesCarousel were read, so no default is needed. The casts restate values
        // already checked as non-null. Example: a payload with list but no imagesCarousel leaves
        // mask0 at 0xfffff7ff and takes the else branch.
        return if (mask0 == 0xffffe7ff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            TemplateWidgetDto(
                pageLoadAnalytics = pageLoadAnalytics,
                tabletLandscapeWidthWeight = tabletLandscapeWidthWeight,
                appLogoUrl = appLogoUrl,
                topRightAction = topRightAction,
                topLeftAction = topLeftAction,
                titleLogoUrl = titleLogoUrl,
                eyebrow = eyebrow,
                title = title,
                largeSalesOffer = largeSalesOffer,
                subtitle = subtitle,
                legalText = legalText,
                topics = topicList as List<TemplateWidgetDto.TopicDto>,
                images = carouselImageList as List<TemplateWidgetDto.CarouselImageDto>,
                ctas = ctaList,
                additionalInfoBelowCta = additionalInfoBelowCTA,
                backgroundImages = gamImageList ?: throw MoshiUtil.missingProperty("backgroundImages", "backgroundImages", reader),
                additionalInfoTitle = additionalInfoTitle,
                additionalInfoSubtitle = additionalInfoSubtitle,
                voucherTitle = voucherTitle,
                voucherSubtitle = voucherSubtitle
            )
        } else {
            // The defaults constructor takes the twenty properties followed by an Int bit mask and
            // a marker parameter. It is looked up once and then reused from constructorRef, so
            // later parses skip the reflective lookup.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: TemplateWidgetDto::class.java.getDeclaredConstructor(
                TemplateWidgetDto.PageLoadAnalyticsDto::class.java,
                Float::class.javaObjectType,
                String::class.java,
                TemplateWidgetDto.CtaDto::class.java,
                TemplateWidgetDto.CtaDto::class.java,
                String::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                List::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                TemplateWidgetDto.TextElementDto::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // For each parameter with a declared default whose bit is still set in mask0, Kotlin
            // uses that default in place of the value passed here; with imagesCarousel missing,
            // bit 12 stays set for images. The trailing null fills the marker slot, and
            // backgroundImages is still checked for absence first.
            constructor.newInstance(
                pageLoadAnalytics,
                tabletLandscapeWidthWeight,
                appLogoUrl,
                topRightAction,
                topLeftAction,
                titleLogoUrl,
                eyebrow,
                title,
                largeSalesOffer,
                subtitle,
                legalText,
                topicList,
                carouselImageList,
                ctaList,
                additionalInfoBelowCTA,
                gamImageList ?: throw MoshiUtil.missingProperty("backgroundImages", "backgroundImages", reader),
                additionalInfoTitle,
                additionalInfoSubtitle,
                voucherTitle,
                voucherSubtitle,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all twenty keys under their JSON names in options order, passing null fields to the
     * nested adapters instead of omitting the key. topics is written as list and images as
     * imagesCarousel.
     */
    override fun toJson(writer: JsonWriter, value_: TemplateWidgetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("analytics")
        nullablePageLoadAnalyticsDtoAdapter.toJson(writer, value_.pageLoadAnalytics)
        writer.name("tabletLandscapeWidthWeight")
        nullableFloatAdapter.toJson(writer, value_.tabletLandscapeWidthWeight)
        writer.name("appLogo")
        nullableStringAdapter.toJson(writer, value_.appLogoUrl)
        writer.name("topRightAction")
        nullableGamCtaAdapter.toJson(writer, value_.topRightAction)
        writer.name("topLeftAction")
        nullableGamCtaAdapter.toJson(writer, value_.topLeftAction)
        writer.name("titleLogo")
        nullableStringAdapter.toJson(writer, value_.titleLogoUrl)
        writer.name("eyebrow")
        nullableTextElementAdapter.toJson(writer, value_.eyebrow)
        writer.name("title")
        nullableTextElementAdapter.toJson(writer, value_.title)
        writer.name("largeSalesOffer")
        nullableTextElementAdapter.toJson(writer, value_.largeSalesOffer)
        writer.name("subtitle")
        nullableTextElementAdapter.toJson(writer, value_.subtitle)
        writer.name("legalText")
        nullableTextElementAdapter.toJson(writer, value_.legalText)
        writer.name("list")
        topicListAdapter.toJson(writer, value_.topics)
        writer.name("imagesCarousel")
        carouselImageListAdapter.toJson(writer, value_.images)
        writer.name("ctas")
        ctaListAdapter.toJson(writer, value_.ctas)
        writer.name("additionalInfoBelowCTA")
        nullableTextElementAdapter.toJson(writer, value_.additionalInfoBelowCta)
        writer.name("backgroundImages")
        gamImageListAdapter.toJson(writer, value_.backgroundImages)
        writer.name("additionalInfoTitle")
        nullableTextElementAdapter.toJson(writer, value_.additionalInfoTitle)
        writer.name("additionalInfoSubtitle")
        nullableTextElementAdapter.toJson(writer, value_.additionalInfoSubtitle)
        writer.name("voucherTitle")
        nullableTextElementAdapter.toJson(writer, value_.voucherTitle)
        writer.name("voucherSubtitle")
        nullableTextElementAdapter.toJson(writer, value_.voucherSubtitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TemplateWidgetDto)"
}
