package com.dortano.player.ui

import com.fenrario.dortano.R

/**
 * The ResumePauseButton styleable (res/values/attrs_player.xml) of the player's two-state buttons:
 * play/pause icons and whether play shows first, and the sound button's on/off icons.
 */
object ResumePauseStyleable {
    val attributes: IntArray = R.styleable.ResumePauseButton
    val playIcon: Int = R.styleable.ResumePauseButton_playIcon
    val pauseIcon: Int = R.styleable.ResumePauseButton_pauseIcon
    val showPlayOnStart: Int = R.styleable.ResumePauseButton_showPlayOnStart

    val STYLEABLE: IntArray = attributes
    val ON_DRAWABLE: Int = R.styleable.ResumePauseButton_onIcon
    val OFF_DRAWABLE: Int = R.styleable.ResumePauseButton_offIcon

    // The ScrubBarWithAds styleable of the same file: thumb and colours of the scrub bar.
    val ScrubBarWithAds: IntArray = R.styleable.ScrubBarWithAds
    val ScrubBarWithAds_hasThumb: Int = R.styleable.ScrubBarWithAds_hasThumb
    val ScrubBarWithAds_progressColor: Int = R.styleable.ScrubBarWithAds_progressColor
    val ScrubBarWithAds_remainingColor: Int = R.styleable.ScrubBarWithAds_remainingColor
    val ScrubBarWithAds_thumbColor: Int = R.styleable.ScrubBarWithAds_thumbColor
}
