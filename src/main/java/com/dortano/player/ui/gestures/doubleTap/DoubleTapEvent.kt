package com.dortano.player.ui.gestures.doubleTap

/** A double tap on the player's video, at ([x], [y]) in the player view. */
data class DoubleTapEvent(val x: Float, val y: Float)
