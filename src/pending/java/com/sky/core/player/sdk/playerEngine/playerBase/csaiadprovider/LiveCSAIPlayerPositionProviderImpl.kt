package com.sky.core.player.sdk.playerEngine.playerBase.csaiadprovider

import h2.Player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import m.T0_2

import u2.a as ExoPlayer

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
            // A non-null player must be a T0_2 whose a_2 is an ExoPlayer, or the cast throws
            // ClassCastException.
            if (player != null) ((player as T0_2).a_2 as ExoPlayer).w() else 0L
        }
    }
}
