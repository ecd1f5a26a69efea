/*
 * Checks connectivity on the caller's coroutine context first, then switches to the main
 * dispatcher to hand that result and the error to ErrorHandler.
 */
package player.session

import player.error.PlayerError
import kotlinx.coroutines.withContext

internal suspend fun SessionControllerImpl.ErrorHandlingCoroutine(error: PlayerError){
    val hasInternetConnection = internetConnectivityChecker.value.hasInternetConnection()
    withContext(dispatchers.mainCoroutineDispatcher) {
        ErrorHandler(hasInternetConnection, error)
    }
}
