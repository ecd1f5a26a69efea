/*
 * Lets Moshi read a ChannelType from a JSON string through fromValue and write it back as its
 * value property.
 */
package com.dortano.backend.channelguide.dto.adapters

import com.dortano.backend.channelguide.dto.ChannelType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object ChannelTypeDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): ChannelType = ChannelType.fromValue(value)

    @ToJson
    fun toJson(type: ChannelType): String = type.value
}
