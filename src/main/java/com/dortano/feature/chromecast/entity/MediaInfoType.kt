package com.dortano.feature.chromecast.entity

/**
 * Only Live and SingleLiveEvent count as live for isLiveOrSle below.
 */
enum class MediaInfoType {
    Live,
    VOD,
    SingleLiveEvent,
    Preview,
    Clip,
    FER,
}

/**
 * @return true if the [MediaInfoType] is [Live] or [SingleLiveEvent], false otherwise.
 */
fun MediaInfoType.isLiveOrSle() = this == MediaInfoType.Live || this == MediaInfoType.SingleLiveEvent
