/*
 * Holds one result record from JSON, where type and serviceKey are required and the other three
 * may be null; four of its properties override members of Describable.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selnelix.domain.common.ContentType
import content.Describable

@JsonClass(generateAdapter = true)
data class ChannelLinearResult(
    @Json(name = "type")
    override val type: ContentType,
    @Json(name = "serviceKey")
    val serviceKey: String,
    @Json(name = "matchReason")
    override val matchReason: String?,
    @Json(name = "queryId")
    override val queryId: String?,
    @Json(name = "objectId")
    override val objectId: String?,
) : Describable
