package com.sky.core.player.sdk.downloads.internal.utils

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Data class holding identifiable information about the underlying renderer
 * that is needed to allow correct renderer selection after download task creation.
 * @property groupIndex the index of the underlying [Group]
 * @property periodIndex the index of currently playing back [androidx.media3.common.Timeline.Period]
 * @property rendererIndex the index of the [TrackRenderer]
 * @property trackIndex the index of this Track in the [TrackGroup]
 */
@Parcelize
internal data class RendererKey(
    val periodIndex: Int,
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int,
) : Parcelable
