package com.dortano.legacy.deeplinks.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a deeplink points at: a kind of asset, or [NonAsset.NONE] for links to a screen.
 */
@Parcelize
enum class DeeplinkDataType : Parcelable {
    NONE,
    PROGRAMME,
    SERIES,
    SLE,
    CLIP,
    LINEAR_CHANNEL,
    TRAILER,
    WEB_VOD_PLAYBACK;

    /**
     * The types that are no asset.
     */
    object NonAsset {
        val NONE: DeeplinkDataType = DeeplinkDataType.NONE
    }
}
