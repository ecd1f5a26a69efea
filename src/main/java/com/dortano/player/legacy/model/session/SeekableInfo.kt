/*
 * Parcelable wrapper for a seekable item's duration in milliseconds.
 */
package com.dortano.player.legacy.model.session

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeekableInfo(val durationInMilliseconds: Long) : Parcelable
