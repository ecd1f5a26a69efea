/*
 * Converts TemplateWidgetDtoV2 to and from JSON by handing each of its five keys to the adapter
 * for that nested type. The nested types include PageDto, TopBarDto and VideoDto, which are
 * covered by the adapters above. Reading collects values in locals in any key order and builds the
 * object after endObject. Only backgroundImages is required: an explicit null or a missing key
 * both throw. Writing emits every key in the order of the options list.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TemplateWidgetDtoV2JsonAdapter(moshi: Moshi) : JsonAdapter<TemplateWidgetDtoV2>() {
    /**
     * Indexes follow this order: "analytics" 0, "topBar" 1, "page" 2, "backgroundImages" 3,
     * "videoDto" 4, and unknown names -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analytics", "topBar", "page", "backgroundImages",
        "videoDto")

    private val pageLoadAnalyticsAdapter: JsonAdapter<PageLoadAnalyticsDto> =
        moshi.adapter(PageLoadAnalyticsDto::class.java, emptySet(), "pageLoadAnalytics")

    private val topBarAdapter: JsonAdapter<TopBarDto> = moshi.adapter<TopBarDto?>(TopBarDto::class.java, emptySet(),
        "topBar")

    private val pageAdapter: JsonAdapter<PageDto> = moshi.adapter<PageDto?>(PageDto::class.java, emptySet(), "page")

    /**
     * The list adapter is built from a parameterized List<ImageDto> type, so Moshi reads each
     * array element with its ImageDto adapter.
     */
    private val backgroundImagesAdapter: JsonAdapter<List<ImageDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(), "backgroundImages")

    private val videoAdapter: JsonAdapter<VideoDto> = moshi.adapter<VideoDto?>(VideoDto::class.java, emptySet(),
        "videoDto")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TemplateWidgetDtoV2").append(')')
    }

    override fun fromJson(reader: JsonReader): TemplateWidgetDtoV2 {
        var pageLoadAnalytics: PageLoadAnalyticsDto? = null
        var topBar: TopBarDto? = null
        var page: PageDto? = null
        var backgroundImages: List<ImageDto>? = null
        var videoDto: VideoDto? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key "analytics" fills the pageLoadAnalytics property. The names differ,
                // and toJson writes the same key back.
                0 -> pageLoadAnalytics = pageLoadAnalyticsAdapter.fromJson(reader)
                1 -> topBar = topBarAdapter.fromJson(reader)
                2 -> page = pageAdapter.fromJson(reader)
                // An explicit "backgroundImages": null fails at once with unexpectedNull, naming
                // the field and the reader's path.
                3 -> backgroundImages = backgroundImagesAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("backgroundImages", "backgroundImages", reader)
                4 -> videoDto = videoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateWidgetDtoV2(
            pageLoadAnalytics,
            topBar,
            page,
            backgroundImages ?: throw
                    Util.missingProperty("backgroundImages", "backgroundImages", reader),
            videoDto
        )
    }

    override fun toJson(writer: JsonWriter, value: TemplateWidgetDtoV2?) {
        // A null TemplateWidgetDtoV2 is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("analytics")
        pageLoadAnalyticsAdapter.toJson(writer, value.pageLoadAnalytics)
        writer.name("topBar")
        topBarAdapter.toJson(writer, value.topBar)
        writer.name("page")
        pageAdapter.toJson(writer, value.page)
        writer.name("backgroundImages")
        backgroundImagesAdapter.toJson(writer, value.backgroundImages)
        writer.name("videoDto")
        videoAdapter.toJson(writer, value.videoDto)
        writer.endObject()
    }
}
