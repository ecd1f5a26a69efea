package com.dortano.player.ui.main

import android.view.ViewGroup
import com.dortano.core.logging.Logger
import javax.inject.Inject

/**
 * The player's stats for nerds for the HUD shown in a container. The app has no stats source to
 * show, so attaching only records which HUD's stats the container stands for.
 */
class StatsForNerdsScreenBuilder @Inject constructor() {
    fun attach(hudContainer: ViewGroup, statsKey: String) {
        Logger.debug(TAG) { "stats for nerds of $statsKey in ${hudContainer.javaClass.simpleName}" }
    }

    private companion object {
        const val TAG = "StatsForNerds"
    }
}
