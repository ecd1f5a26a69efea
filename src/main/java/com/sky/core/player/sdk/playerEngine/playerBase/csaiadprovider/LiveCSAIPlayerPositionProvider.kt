/*
 * Returns a player's position through a suspending call, and accepts a null player.
 */
package com.sky.core.player.sdk.playerEngine.playerBase.csaiadprovider

import androidx.media3.common.Player

interface LiveCSAIPlayerPositionProvider {

    suspend fun obtainPlayerPosition(player: Player?): Long
}
