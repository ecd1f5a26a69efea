/*
 * Parcelable key holding period, renderer, group and track indices; equality compares all four.
 */
package com.sky.core.player.sdk.downloads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RendererKey(
    val periodIndex: Int,
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int
) : Parcelable
