package com.sky.core.player.sdk.playerEngine.playerBase.csaiadprovider

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import androidx.media3.exoplayer.ExoPlayer

internal class LiveCSAIPlayerPositionProviderImpl(
    private val mainThreadCoroutineScope: CoroutineScope
) : LiveCSAIPlayerPositionProvider {

    /**
     * Returns player position, or 0 when there is no player.
     * It is obtained by running the code block in the mainThreadCoroutineScope
     */
    override suspend fun obtainPlayerPosition(player: Player?): Long {
        // The read runs in the main-thread scope's context, and the caller suspends until it
        // completes.
        return withContext(mainThreadCoroutineScope.coroutineContext) {
            // A non-null player must be a ForwardingPlayer whose wrapped player is an ExoPlayer, or the cast throws
            // ClassCastException.
            if (player != null) ((player as ForwardingPlayer).wrappedPlayer as ExoPlayer).currentPosition else 0L
        }
    }
}
