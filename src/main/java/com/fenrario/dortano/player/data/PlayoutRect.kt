package com.fenrario.dortano.player.data

/** Where the video shows on the page: its left, top, width and height in the page's pixels. */
data class PlayoutRect(
    val x: Int = 0,
    val y: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
)
