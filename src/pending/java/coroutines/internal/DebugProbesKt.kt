package coroutines.internal

import app.core.OfflineDaos
import kotlin.coroutines.Continuation

var current: OfflineDaos? = null

/**
 * Built once when the file loads and shared by every reader.
 */
val EMPTY: OfflineDaos = OfflineDaos(null, null, null, 6)

// Hook that receives a coroutine frame; does nothing.
public fun probeCoroutineCreated(frame: Continuation<*>) {
}
