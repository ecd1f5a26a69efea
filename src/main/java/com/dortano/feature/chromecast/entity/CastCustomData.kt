/*
 * Groups optional cast session, context, content type, queue and playlist position data; every
 * field defaults to null.
 */
package com.dortano.feature.chromecast.entity

import com.selnelix.domain.common.ContentType

data class CastCustomData(
    val castSessionItem: CastCustomDataSessionItem? = null,
    val castContext: CastContext? = null,
    val contentType: ContentType? = null,
    val queueData: QueueData? = null,
    val playlistCurrent: Int? = null,
    val playlistTotal: Int? = null,
    val nodeId: String? = null,
    val serviceKey: String? = null,
)
