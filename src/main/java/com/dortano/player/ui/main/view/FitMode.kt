package com.dortano.player.ui.main.view

/**
 * How [PlayerView] fits its video (the `fitMode` attribute, by ordinal): by default and when
 * fitting the width the video is 16:9 over the view's width; fitting the height it takes the
 * view's height.
 */
enum class FitMode {
    Default,
    FitWidth,
    FitHeight,
}
