package com.comcast.helio.api

import android.content.Context
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer

/**
 * Stand-in for the player library's engine builder (the library is not served): builds a
 * [HelioVideoEngine] that plays through media3's ExoPlayer. Build it on the thread the player is
 * to be used from (its looper delivers the engine's events).
 */
class HelioVideoEngineBuilder(private val context: Context) {
    fun build(): HelioVideoEngine = HelioVideoEngine(ExoPlayer.Builder(context).build(), DefaultDataSource.Factory(context))
}
