/*
 * Holds one live programme guide entry as Moshi reads it, and exposes it as a ContentItem through
 * id, type, slug and sectionNavigation.
 */
package com.dortano.client.feature.collections.models

import com.dortano.client.adapters.InstantEpochMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import com.dortano.backend.sections.dto.ContentItem
import com.selnelix.domain.common.ContentType

/**
 * Only id and type are non-null with no default, so JSON that lacks either fails to parse, while
 * every other field may be absent and is then null. The start and end times come twice: as plain
 * Long values and as Instant fields marked InstantEpochMillis, whose conversion depends on the
 * adapter that handles that annotation.
 */
@JsonClass(generateAdapter = true)
public data class LiveEpg(
    @Json(name = "id")
    override val id: String,
    @Json(name = "type")
    override val type: ContentType,
    @Json(name = "title")
    public val title: String?,
    @Json(name = "programmeTitle")
    public val programmeTitle: String?,
    @Json(name = "slug")
    override val slug: String?,
    @Json(name = "uri")
    public val uri: String?,
    @Json(name = "image")
    public val image: Image?,
    @Json(name = "linkId")
    public val linkId: String?,
    @Json(name = "channelLogo")
    public val channelLogo: String?,
    @Json(name = "classification")
    public val classification: String?,
    @Json(name = "elapsedSeconds")
    public val elapsedSeconds: Long?,
    @Json(name = "duration")
    public val duration: Duration?,
    @Json(name = "startTime")
    public val startTime: Long?,
    @Json(name = "endTime")
    public val endTime: Long?,
    @Json(name = "startTimeEpoch")
    @InstantEpochMillis
    public val startTimeEpoch: Instant?,
    @Json(name = "endTimeEpoch")
    @InstantEpochMillis
    public val endTimeEpoch: Instant?,
    @Json(name = "sectionNavigation")
    override val sectionNavigation: String?,
    @Json(name = "streamPosition")
    public val streamPosition: Int?,
) : ContentItem
