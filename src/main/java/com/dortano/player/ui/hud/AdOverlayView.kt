package com.dortano.player.ui.hud

import android.view.View

/** A view of a HUD that lies over the video while ads play. */
data class AdOverlayView(val view: View)
