/*
 * On the first call it sets playoutConfigured and runs the prefetch stage in the async scope's
 * context, while later calls invoke the precursor's b. In both cases it then marks the engine
 * configured and replays each queued precursor response in order.
 */
package player.session

import kotlinx.coroutines.withContext

internal suspend fun SessionControllerImpl.PrefetchLoopCoroutine(args: PlayerReuseConfig){
    if (!playoutConfigured) {
        playoutConfigured = true
        withContext(asyncScope.coroutineContext) {
            PrefetchStageCoroutine()
        }
    } else {
        sessionPrecursor.b()
    }

    sessionState.setPlayerEngineConfigured()
    args.precursorResponseQueue.forEach {
        handleSessionEvent(it)
    }
}
