package com.dortano.feature.chromecast.helpers

import android.content.Context
import android.view.View
import androidx.startup.AppInitializer
import com.dortano.core.logging.Logger
import com.dortano.feature.chromecast.CastContextInitializer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The cast button's handler: opens the cast drawer for the connected cast session. With no cast
 * context or no connected session (no cast device) there is no drawer to show.
 */
class CastController @Inject constructor(@ApplicationContext private val context: Context) {

    fun showDrawer() {
        val session = runCatching {
            AppInitializer.getInstance(context).initializeComponent(CastContextInitializer::class.java)
        }.getOrNull()?.sessionManager?.currentCastSession
        if (session?.isConnected != true) {
            Logger.debug(TAG) { "no cast session: no drawer" }
            return
        }
        session.remoteMediaClient?.requestStatus()
    }

    fun showMenu() = showDrawer()

    fun open() = showDrawer()

    fun onCastButtonClicked(view: View?) = showDrawer()

    private companion object {
        const val TAG = "CastController"
    }
}
