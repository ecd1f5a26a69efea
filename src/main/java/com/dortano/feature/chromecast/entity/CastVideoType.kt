/*
 * Pairs each cast video type with its string, e.g. SLE with "SingleLiveEvent".
 */
package com.dortano.feature.chromecast.entity

enum class CastVideoType(val value: String) {
    LINEAR("Live"),
    VOD("VOD"),
    SLE("SingleLiveEvent"),
    CLIP("Clip"),
    PREVIEW("Preview"),
    FER("FER"),
}
