package com.sky.sps.api.common

enum class SpsCallType {
    LINEAR,
    VOD,
    SINGLE_LIVE_EVENT,
    PREVIEW,
    DOWNLOAD
}
