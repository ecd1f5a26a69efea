package com.dortano.player.ui

import com.fenrario.dortano.R

/** Colours of the player's scrub bar (res/values/colors_player.xml). */
object ScrubBarColors {
    val progress: Int = R.color.scrub_bar_progress
    val remaining: Int = R.color.scrub_bar_remaining
    val thumb: Int = R.color.scrub_bar_thumb
    val buffer: Int = R.color.scrub_bar_buffer
    val markdown: Int = R.color.scrub_bar_markdown
}

/** Sizes of the player's scrub bar (res/values/dimens_player.xml). */
object ScrubBarDimens {
    val barWidth: Int = R.dimen.scrub_bar_width
    val scrubbingThumbRadius: Int = R.dimen.scrub_bar_scrubbing_thumb_radius
    val thumbRadius: Int = R.dimen.scrub_bar_thumb_radius
    val maxThumbRadius: Int = R.dimen.scrub_bar_max_thumb_radius
    val markdownGap: Int = R.dimen.scrub_bar_markdown_gap
    val thumbnailWidth: Int = R.dimen.scrub_bar_thumbnail_width
    val thumbnailOffset: Int = R.dimen.scrub_bar_thumbnail_offset
    val thumbnailCornerRadius: Int = R.dimen.scrub_bar_thumbnail_corner_radius
}
