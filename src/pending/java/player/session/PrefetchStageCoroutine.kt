/*
 * Passes PrefetchStage.NotApplicable to the session precursor's g and waits for it to return.
 */
package player.session

import com.sky.core.player.addon.common.session.PrefetchStage

internal suspend fun SessionControllerImpl.PrefetchStageCoroutine(){
    sessionPrecursor.g(PrefetchStage.NotApplicable)
}
