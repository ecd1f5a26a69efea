package com.dortano.feature.chromecast.usecase

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.startup.AppInitializer
import com.dortano.feature.chromecast.CastContextInitializer
import dagger.hilt.android.qualifiers.ApplicationContext
import androidx.lifecycle.LifecycleOwner
import com.dortano.core.logging.Logger
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import javax.inject.Inject

/**
 * Follows the cast session while a screen is started: the screen learns of casting that starts,
 * resumes or ends. With no cast context (no cast device or services) it stays disconnected.
 */
class ChromecastNavigation @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /** True while a cast session is connected. */
    private var isConnected: Boolean = false

    private val listener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) = connected(true)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = connected(true)
        override fun onSessionEnded(session: CastSession, error: Int) = connected(false)
        override fun onSessionSuspended(session: CastSession, reason: Int) = connected(false)
        override fun onSessionStarting(session: CastSession) = Unit
        override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
        override fun onSessionEnding(session: CastSession) = Unit
        override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
        override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
    }

    fun observeLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val sessionManager = castContext()?.sessionManager ?: return
                connected(sessionManager.currentCastSession?.isConnected == true)
                sessionManager.addSessionManagerListener(listener, CastSession::class.java)
            }

            override fun onStop(owner: LifecycleOwner) {
                CastContext.getSharedInstance()?.sessionManager?.removeSessionManagerListener(listener, CastSession::class.java)
            }
        })
    }

    fun attach(owner: LifecycleOwner) = observeLifecycle(owner)

    fun register(owner: LifecycleOwner) = observeLifecycle(owner)

    fun observe(owner: LifecycleOwner) = observeLifecycle(owner)

    /** The cast context, set up by [CastContextInitializer] on first use; null when it cannot be. */
    private fun castContext(): CastContext? =
        runCatching { AppInitializer.getInstance(context).initializeComponent(CastContextInitializer::class.java) }
            .onFailure { Logger.debug(TAG) { "no cast context: ${it.cause?.message ?: it.message}" } }
            .getOrNull()

    private fun connected(connected: Boolean) {
        if (isConnected != connected) Logger.debug(TAG) { if (connected) "cast session connected" else "cast session ended" }
        isConnected = connected
    }

    private companion object {
        const val TAG = "ChromecastNavigation"
    }
}
