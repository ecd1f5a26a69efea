/*
 * Switches to the main dispatcher, then calls notifyAdManagerSession on the response and retry on
 * its result, suspending until both return.
 */
package player.session

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun SessionControllerImpl.playoutResponseSuspend(response: PlayoutResponse) {
    withContext(Dispatchers.Main) {
        response.notifyAdManagerSession().retry()
    }
}
