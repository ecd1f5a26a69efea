/*
 * Models a channel as one of two variants, Linear and VOD, which share identity, naming, logo,
 * schedule, service key, advisory and privacy fields declared abstractly on Channel. Each variant
 * is a data class with its own Moshi-generated adapter, mapping every property to the JSON key of
 * the same name. Linear also carries epgNumber and contentSegments, which VOD lacks.
 */
package com.dortano.client.feature.channels.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.backend.channelguide.dto.ChannelType

/**
 * Code holding a Channel can read these properties without knowing the variant; fields outside
 * this list need a cast to Linear or VOD.
 */
public sealed class Channel {

    public abstract val id: String
    public abstract val name: String?
    public abstract val type: ChannelType
    public abstract val logo: ChannelLogo?
    public abstract val logoStyle: String
    public abstract val scheduleItems: List<ChannelScheduleItem>
    public abstract val serviceKey: String
    public abstract val advisory: List<ChannelsRatingsAdvisory>
    public abstract val privacyRestrictions: List<String>

    /**
     * advisory, privacyRestrictions and contentSegments default to empty lists, so the generated
     * adapter can build a Linear when those keys are absent; nullable fields such as name, rank
     * and epgNumber may hold null.
     */
    @JsonClass(generateAdapter = true)
    public data class Linear(
        @Json(name = "type")
        override val type: ChannelType,
        @Json(name = "id")
        override val id: String,
        @Json(name = "name")
        override val name: String?,
        @Json(name = "logo")
        override val logo: ChannelLogo?,
        @Json(name = "logoStyle")
        override val logoStyle: String,
        @Json(name = "rank")
        public val rank: Int?,
        @Json(name = "sectionNavigation")
        public val sectionNavigation: String?,
        @Json(name = "scheduleItems")
        override val scheduleItems: List<ChannelScheduleItem>,
        @Json(name = "serviceKey")
        override val serviceKey: String,
        @Json(name = "advisory")
        override val advisory: List<ChannelsRatingsAdvisory> = emptyList(),
        @Json(name = "privacyRestrictions")
        override val privacyRestrictions: List<String> = emptyList(),
        @Json(name = "classification")
        public val classification: String?,
        @Json(name = "epgNumber")
        public val epgNumber: Int?,
        @Json(name = "contentSegments")
        public val contentSegments: List<String> = emptyList()
    ) : Channel()

    /**
     * Same shape as Linear without epgNumber and contentSegments; its advisory and
     * privacyRestrictions also fall back to empty lists.
     */
    @JsonClass(generateAdapter = true)
    public data class VOD(
        @Json(name = "type")
        override val type: ChannelType,
        @Json(name = "id")
        override val id: String,
        @Json(name = "name")
        override val name: String?,
        @Json(name = "logo")
        override val logo: ChannelLogo?,
        @Json(name = "logoStyle")
        override val logoStyle: String,
        @Json(name = "rank")
        public val rank: Int?,
        @Json(name = "sectionNavigation")
        public val sectionNavigation: String?,
        @Json(name = "scheduleItems")
        override val scheduleItems: List<ChannelScheduleItem>,
        @Json(name = "serviceKey")
        override val serviceKey: String,
        @Json(name = "advisory")
        override val advisory: List<ChannelsRatingsAdvisory> = emptyList(),
        @Json(name = "privacyRestrictions")
        override val privacyRestrictions: List<String> = emptyList(),
        @Json(name = "classification")
        public val classification: String?
    ) : Channel()
}
