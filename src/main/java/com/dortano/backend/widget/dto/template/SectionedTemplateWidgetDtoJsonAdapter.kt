/*
 * Converts SectionedTemplateWidgetDto to and from a JSON object with six known keys, delegating
 * each value to a Moshi adapter built once in the constructor. fromJson reads keys in any order
 * into local variables and builds the DTO at the end, while toJson writes all six keys in a fixed
 * order. The JSON key "analytics" corresponds to the pageLoadAnalytics property, and the three
 * section keys share one SectionDto adapter.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SectionedTemplateWidgetDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SectionedTemplateWidgetDto>() {
    /**
     * Index order drives the when in fromJson: 0 is analytics, 1 to 3 are the top, middle and
     * bottom sections, 4 is background images and 5 is background videos, so reordering these
     * names means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("analytics", "sectionTop", "sectionMiddle", "sectionBottom", "backgroundImages", "backgroundVideos")
    private val analyticsAdapter: JsonAdapter<PageLoadAnalyticsDto?> =
        moshi.adapter<PageLoadAnalyticsDto?>(PageLoadAnalyticsDto::class.java, emptySet(), "pageLoadAnalytics")
    /**
     * One adapter serves sectionTop, sectionMiddle and sectionBottom, since all three hold a
     * SectionDto.
     */
    private val sectionAdapter: JsonAdapter<SectionDto?> =
        moshi.adapter<SectionDto?>(SectionDto::class.java, emptySet(), "sectionTop")
    /**
     * backgroundImages decodes as a single BackgroundImageDto object, while backgroundVideos
     * decodes as a list.
     */
    private val backgroundImagesAdapter: JsonAdapter<BackgroundImageDto?> =
        moshi.adapter<BackgroundImageDto?>(BackgroundImageDto::class.java, emptySet(), "backgroundImages")
    private val backgroundVideosAdapter: JsonAdapter<List<BackgroundVideosDto>?> =
        moshi.adapter<List<BackgroundVideosDto>?>(
            Types.newParameterizedType(List::class.java, BackgroundVideosDto::class.java),
            emptySet(),
            "backgroundVideos"
        )

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("SectionedTemplateWidgetDto").append(')')
        }
    }

    /**
     * Keys missing from the input leave their property null, and a key seen twice keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): SectionedTemplateWidgetDto {
        var analytics: PageLoadAnalyticsDto? = null
        var sectionTop: SectionDto? = null
        var sectionMiddle: SectionDto? = null
        var sectionBottom: SectionDto? = null
        var backgroundImages: BackgroundImageDto? = null
        var backgroundVideos: List<BackgroundVideosDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> analytics = this.analyticsAdapter.fromJson(reader)

                1 -> sectionTop = this.sectionAdapter.fromJson(reader)

                2 -> sectionMiddle = this.sectionAdapter.fromJson(reader)

                3 -> sectionBottom = this.sectionAdapter.fromJson(reader)

                4 -> backgroundImages = this.backgroundImagesAdapter.fromJson(reader)

                5 -> backgroundVideos = this.backgroundVideosAdapter.fromJson(reader)

                -1 -> {
                    // Any key not in options is dropped together with its value, so extra fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionedTemplateWidgetDto(
            pageLoadAnalytics = analytics,
            sectionTop = sectionTop,
            sectionMiddle = sectionMiddle,
            sectionBottom = sectionBottom,
            backgroundImages = backgroundImages,
            backgroundVideos = backgroundVideos
        )
    }

    /**
     * Rejects a null DTO; every key is written even when its property is null, and each delegate
     * adapter decides how that null is emitted.
     */
    override fun toJson(writer: JsonWriter, value_: SectionedTemplateWidgetDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("analytics")
        this.analyticsAdapter.toJson(writer, value_.pageLoadAnalytics)
        writer.name("sectionTop")
        this.sectionAdapter.toJson(writer, value_.sectionTop)
        writer.name("sectionMiddle")
        this.sectionAdapter.toJson(writer, value_.sectionMiddle)
        writer.name("sectionBottom")
        this.sectionAdapter.toJson(writer, value_.sectionBottom)
        writer.name("backgroundImages")
        this.backgroundImagesAdapter.toJson(writer, value_.backgroundImages)
        writer.name("backgroundVideos")
        this.backgroundVideosAdapter.toJson(writer, value_.backgroundVideos)
        writer.endObject()
    }
}
