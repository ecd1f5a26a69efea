/*
 * Converts between JSON objects and TemplateWidget values with Moshi, using one nested adapter per
 * field type taken from the Moshi instance at construction. fromJson matches each key of the
 * object against a fixed name table and keeps each field in a local. It then builds the widget
 * through the primary constructor, or through a defaults constructor found by reflection when the
 * topics or images entries were absent; that constructor is cached in a volatile field. toJson
 * writes every field back under the same JSON names, so its output reads back through fromJson.
 */
package com.dortano.client.feature.templatewidget.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class TemplateWidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateWidget>() {
    /**
     * JSON key names in the order selectName reports them: index 0 is "analytics" and index 16 is
     * "immersiveVideoUrl". Each index must match its branch in fromJson, so inserting or
     * reordering a name here shifts every later branch. Several keys differ from the property they
     * fill, such as "appLogo" for appLogoUrl, "list" for topics and "imagesCarousel" for images.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analytics",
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
            "immersiveVideoUrl")

    private val pageLoadAnalyticsAdapter: JsonAdapter<TemplateWidget.PageLoadAnalytics?> =
            moshi.adapter(TemplateWidget.PageLoadAnalytics::class.java, emptySet(), "pageLoadAnalytics")

    private val tabletLandscapeWidthWeightAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "tabletLandscapeWidthWeight")

    /**
     * Shared String adapter that reads and writes both appLogoUrl and titleLogoUrl; the name
     * argument labels the lookup and does not limit where the adapter is used.
     */
    private val appLogoUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "appLogoUrl")

    /**
     * Serves both topRightAction and topLeftAction, since the adapter depends only on the CTA
     * type, not on the field.
     */
    private val topRightActionAdapter: JsonAdapter<TemplateWidget.CTA?> =
            moshi.adapter(TemplateWidget.CTA::class.java, emptySet(), "topRightAction")

    /**
     * One TextElement adapter handles eyebrow, title, largeSalesOffer, subtitle, legalText and
     * additionalInfoBelowCta.
     */
    private val eyebrowAdapter: JsonAdapter<TemplateWidget.TextElement?> =
            moshi.adapter(TemplateWidget.TextElement::class.java, emptySet(), "eyebrow")

    /**
     * Typed as a non-null List, so a JSON null under "list" makes fromJson throw instead of
     * falling back to the property's default.
     */
    private val topicsAdapter: JsonAdapter<List<TemplateWidget.Topic>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TemplateWidget.Topic::class.java), emptySet(),
                    "topics")

    private val imagesAdapter: JsonAdapter<List<TemplateWidget.CarouselImage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TemplateWidget.CarouselImage::class.java), emptySet(),
                    "images")

    /**
     * Unlike the other list adapters this one is nullable, so "ctas": null just leaves ctas null.
     */
    private val ctasAdapter: JsonAdapter<List<TemplateWidget.CTA>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TemplateWidget.CTA::class.java), emptySet(), "ctas")

    /**
     * backgroundImages has no default and allows no null: an explicit null throws while reading,
     * and an absent key throws when the widget is built.
     */
    private val backgroundImagesAdapter: JsonAdapter<List<TemplateWidget.Image>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TemplateWidget.Image::class.java), emptySet(),
                    "backgroundImages")

    private val immersiveVideoUrlAdapter: JsonAdapter<TemplateWidget.ImmersiveVideo?> =
            moshi.adapter(TemplateWidget.ImmersiveVideo::class.java, emptySet(), "immersiveVideoUrl")

    @Volatile
    private var constructorRef: Constructor<TemplateWidget>? = null

    /**
     * Reads one JSON object. Unknown keys are skipped, and a repeated key keeps its last value.
     * Nullable fields accept JSON null, while topics, images and backgroundImages reject it.
     */
    override fun fromJson(reader: JsonReader): TemplateWidget {
        var pageLoadAnalytics: TemplateWidget.PageLoadAnalytics? = null
        var tabletLandscapeWidthWeight: Float? = null
        var appLogoUrl: String? = null
        var topRightAction: TemplateWidget.CTA? = null
        var topLeftAction: TemplateWidget.CTA? = null
        var titleLogoUrl: String? = null
        var eyebrow: TemplateWidget.TextElement? = null
        var title: TemplateWidget.TextElement? = null
        var largeSalesOffer: TemplateWidget.TextElement? = null
        var subtitle: TemplateWidget.TextElement? = null
        var legalText: TemplateWidget.TextElement? = null
        var topics: List<TemplateWidget.Topic>? = null
        var images: List<TemplateWidget.CarouselImage>? = null
        var ctas: List<TemplateWidget.CTA>? = null
        var additionalInfoBelowCta: TemplateWidget.TextElement? = null
        var backgroundImages: List<TemplateWidget.Image>? = null
        var immersiveVideoUrl: TemplateWidget.ImmersiveVideo? = null
        // A cleared bit marks a defaulted property that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are discarded together with their whole value, nested
                    // objects included, so extra fields in the payload don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> pageLoadAnalytics = pageLoadAnalyticsAdapter.fromJson(reader)

                1 -> tabletLandscapeWidthWeight = tabletLandscapeWidthWeightAdapter.fromJson(reader)

                2 -> appLogoUrl = appLogoUrlAdapter.fromJson(reader)

                3 -> topRightAction = topRightActionAdapter.fromJson(reader)

                4 -> topLeftAction = topRightActionAdapter.fromJson(reader)

                5 -> titleLogoUrl = appLogoUrlAdapter.fromJson(reader)

                6 -> eyebrow = eyebrowAdapter.fromJson(reader)

                7 -> title = eyebrowAdapter.fromJson(reader)

                8 -> largeSalesOffer = eyebrowAdapter.fromJson(reader)

                9 -> subtitle = eyebrowAdapter.fromJson(reader)

                10 -> legalText = eyebrowAdapter.fromJson(reader)

                11 -> {
                    topics = topicsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("topics", "list", reader)
                    // Clears bit 11 (0x800), which is the position of topics among the constructor
                    // parameters, to record that the JSON supplied it.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    images = imagesAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("images", "imagesCarousel", reader)
                    // Clears bit 12 (0x1000) for images, the next constructor parameter.
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> ctas = ctasAdapter.fromJson(reader)

                14 -> additionalInfoBelowCta = eyebrowAdapter.fromJson(reader)

                15 -> backgroundImages = backgroundImagesAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "backgroundImages", "backgroundImages", reader
                    )

                16 -> immersiveVideoUrl = immersiveVideoUrlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With both "list" and "imagesCarousel" present, -1 loses bits 11 and 12 and equals
        // 0xffffe7ff. Both locals were then set non-null, so the casts in the primary call cannot
        // fail. With only "list" present the mask is 0xfffff7ff and bit 12 stays set, so the other
        // branch lets the constructor use the default for images.
        if (mask0 == 0xffffe7ff.toInt()) {
            // Every defaulted property was present, so the primary constructor is used
            return TemplateWidget(pageLoadAnalytics,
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
                    topics as List<TemplateWidget.Topic>,
                    images as List<TemplateWidget.CarouselImage>,
                    ctas,
                    additionalInfoBelowCta,
                    backgroundImages ?: throw MoshiUtil.missingProperty(
                            "backgroundImages", "backgroundImages", reader
                    )
                    ,
                    immersiveVideoUrl)
        } else {
            // Otherwise the synthetic defaults constructor fills in the missing properties
            val localConstructor: Constructor<TemplateWidget> = this.constructorRef
                    ?: TemplateWidget::class.java.getDeclaredConstructor(TemplateWidget.PageLoadAnalytics::class.java,
                            Float::class.javaObjectType,
                            String::class.java,
                            TemplateWidget.CTA::class.java,
                            TemplateWidget.CTA::class.java,
                            String::class.java,
                            TemplateWidget.TextElement::class.java,
                            TemplateWidget.TextElement::class.java,
                            TemplateWidget.TextElement::class.java,
                            TemplateWidget.TextElement::class.java,
                            TemplateWidget.TextElement::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            TemplateWidget.TextElement::class.java,
                            List::class.java,
                            TemplateWidget.ImmersiveVideo::class.java,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow Kotlin's default-argument convention: the declared parameters in
            // order, then the mask whose set bits select defaults, then a null marker slot. Values
            // passed in defaulted positions, null here, are replaced by the defaults.
            return localConstructor.newInstance(pageLoadAnalytics,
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
                    topics,
                    images,
                    ctas,
                    additionalInfoBelowCta,
                    backgroundImages ?: throw MoshiUtil.missingProperty(
                            "backgroundImages", "backgroundImages", reader
                    ),
                    immersiveVideoUrl,
                    mask0,
                    null)
        }
    }

    /**
     * Writes all seventeen keys in the same order, and with the same names, as the options table.
     * Null fields are handed to their nested adapters as null.
     */
    override fun toJson(writer: JsonWriter, value_: TemplateWidget?) {
        // A null widget is refused here, so callers that write optional widgets must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The pageLoadAnalytics property goes out under "analytics", matching index 0 of the
        // options table so the output parses back.
        writer.name("analytics")
        pageLoadAnalyticsAdapter.toJson(writer, value_.pageLoadAnalytics)

        writer.name("tabletLandscapeWidthWeight")
        tabletLandscapeWidthWeightAdapter.toJson(writer, value_.tabletLandscapeWidthWeight)

        writer.name("appLogo")
        appLogoUrlAdapter.toJson(writer, value_.appLogoUrl)

        writer.name("topRightAction")
        topRightActionAdapter.toJson(writer, value_.topRightAction)

        writer.name("topLeftAction")
        topRightActionAdapter.toJson(writer, value_.topLeftAction)

        writer.name("titleLogo")
        appLogoUrlAdapter.toJson(writer, value_.titleLogoUrl)

        writer.name("eyebrow")
        eyebrowAdapter.toJson(writer, value_.eyebrow)

        writer.name("title")
        eyebrowAdapter.toJson(writer, value_.title)

        writer.name("largeSalesOffer")
        eyebrowAdapter.toJson(writer, value_.largeSalesOffer)

        writer.name("subtitle")
        eyebrowAdapter.toJson(writer, value_.subtitle)

        writer.name("legalText")
        eyebrowAdapter.toJson(writer, value_.legalText)

        writer.name("list")
        topicsAdapter.toJson(writer, value_.topics)

        writer.name("imagesCarousel")
        imagesAdapter.toJson(writer, value_.images)

        writer.name("ctas")
        ctasAdapter.toJson(writer, value_.ctas)

        writer.name("additionalInfoBelowCTA")
        eyebrowAdapter.toJson(writer, value_.additionalInfoBelowCta)

        writer.name("backgroundImages")
        backgroundImagesAdapter.toJson(writer, value_.backgroundImages)

        writer.name("immersiveVideoUrl")
        immersiveVideoUrlAdapter.toJson(writer, value_.immersiveVideoUrl)
        writer.endObject()
    }

    /**
     * Only a label for debugging and logs; it takes no part in conversion.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TemplateWidget)"
    }
}
