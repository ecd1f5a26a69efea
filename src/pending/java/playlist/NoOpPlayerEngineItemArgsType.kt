package playlist

import com.sky.core.player.sdk.playerEngine.playerBase.NoOpPlayerEngineItemArgs
import org.kodein.type.TypeReference

/**
 * Subclassing keeps NoOpPlayerEngineItemArgs as a runtime type argument for Kodein lookups.
 */
internal class NoOpPlayerEngineItemArgsType: TypeReference<NoOpPlayerEngineItemArgs>()
