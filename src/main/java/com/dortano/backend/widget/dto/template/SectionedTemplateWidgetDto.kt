/*
 * Describes a template widget as three optional sections plus optional analytics, background
 * images and a list of background videos. The pageLoadAnalytics property is mapped to the JSON key
 * "analytics".
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class SectionedTemplateWidgetDto(
    @Json(name = "analytics")
    public val pageLoadAnalytics: PageLoadAnalyticsDto?,
    @Json(name = "sectionTop")
    public val sectionTop: SectionDto?,
    @Json(name = "sectionMiddle")
    public val sectionMiddle: SectionDto?,
    @Json(name = "sectionBottom")
    public val sectionBottom: SectionDto?,
    @Json(name = "backgroundImages")
    public val backgroundImages: BackgroundImageDto?,
    @Json(name = "backgroundVideos")
    public val backgroundVideos: List<BackgroundVideosDto>?,
)
