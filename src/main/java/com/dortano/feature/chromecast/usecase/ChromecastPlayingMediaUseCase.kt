package com.dortano.feature.chromecast.usecase

import android.content.Context
import androidx.startup.AppInitializer
import com.dortano.feature.chromecast.CastContextInitializer
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether a cast device plays media for the app: a cast session has started and its remote player
 * has media; told again on each session change. False where the cast framework is not available.
 */
class ChromecastPlayingMediaUseCase @Inject constructor(@ApplicationContext private val context: Context) {

    operator fun invoke(): Flow<Boolean> = callbackFlow {
        val sessions = runCatching { AppInitializer.getInstance(context).initializeComponent(CastContextInitializer::class.java) }.getOrNull()?.sessionManager
        fun playing() = sessions?.currentCastSession?.remoteMediaClient?.hasMediaSession() == true
        trySend(playing())
        val listener = object : SessionManagerListener<CastSession> {
            override fun onSessionStarted(session: CastSession, sessionId: String) { trySend(playing()) }
            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) { trySend(playing()) }
            override fun onSessionEnded(session: CastSession, error: Int) { trySend(false) }
            override fun onSessionSuspended(session: CastSession, reason: Int) { trySend(false) }
            override fun onSessionStarting(session: CastSession) = Unit
            override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
            override fun onSessionEnding(session: CastSession) = Unit
            override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
            override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
        }
        sessions?.addSessionManagerListener(listener, CastSession::class.java)
        awaitClose { sessions?.removeSessionManagerListener(listener, CastSession::class.java) }
    }.distinctUntilChanged()
}
