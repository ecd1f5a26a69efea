package com.sky.core.player.sdk.common

/** The video codec a device asks its streams in. */
enum class VideoCodecType {
    VIDEO_H264,
    VIDEO_H265,
}
