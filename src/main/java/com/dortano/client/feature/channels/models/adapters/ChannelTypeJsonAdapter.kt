package com.dortano.client.feature.channels.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.backend.channelguide.dto.ChannelType

/**
 * A Moshi Json adapter converting ChannelType to and from its
 * string value.
 */
object ChannelTypeJsonAdapter {

    /**
     * The raw string goes to ChannelType.fromValue; toJson writes type.value back in the same
     * string form.
     */
    @FromJson
    fun fromJson(value: String): ChannelType = ChannelType.fromValue(value)

    @ToJson
    fun toJson(type: ChannelType): String = type.value
}
