package com.dortano.player.ui.gestures.doubleTap

import com.dortano.legacy.monolith.player.PlayerViewModel

/** Double taps on the video's right half skip forward. */
class FastForwardDoubleTapPresenter(viewModel: PlayerViewModel) : DoubleTapSeekPresenter(viewModel, SEEK_STEP_MS)
