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
}
