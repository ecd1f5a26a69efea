package com.dortano.player.legacy.usecase.prefetch

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dortano.core.logging.Logger
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.sps.client.OttTokenFailure
import com.sky.sps.client.OttTokenSuccess
import com.sky.sps.client.SpsLibraryApi
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Readies the players' session hub, the app's player SDK, each time the app comes to the
 * foreground: its play-server client gets the session (OTT) token a play needs, logging in when it
 * holds none, so that a play need not wait for it. A failure is logged; the play asks again.
 */
class PrefetchSessionHubLifecycleObserver @Inject constructor(
    private val coreSdk: CoreSDK,
    private val scope: CoroutineScope,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        scope.launch {
            val sps: SpsLibraryApi = coreSdk.di.direct.instance()
            val result = sps.getOttToken()
            if (result !is OttTokenSuccess) Logger.warn(TAG) { "no session token: ${(result as? OttTokenFailure)?.status}" }
        }
    }

    private companion object {
        const val TAG = "PrefetchSessionHub"
    }
}
