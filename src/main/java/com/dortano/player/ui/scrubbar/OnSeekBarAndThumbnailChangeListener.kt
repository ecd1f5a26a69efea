package com.dortano.player.ui.scrubbar

import android.widget.SeekBar

/** Hears a scrub bar's changes and its scrub thumbnail show over it and go. */
interface OnSeekBarAndThumbnailChangeListener : SeekBar.OnSeekBarChangeListener {
    fun onThumbnailShown()

    fun onThumbnailHidden()
}
