package ads

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import kotlinx.coroutines.CoroutineScope

// Fetches the alternative content from the provider and passes it to the callback.
fun getAltContentContinuation(
  provider: PlayerEngineItemImpl.NoOpAsyncAdProvider,
  callback: (List<*>) -> Unit
): suspend CoroutineScope.() -> Unit = {
  callback(provider.getAltContent())
}
