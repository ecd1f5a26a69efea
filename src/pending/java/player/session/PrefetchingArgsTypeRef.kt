package player.session

import com.sky.core.player.sdk.data.PrefetchingControllerArgs
import org.kodein.type.TypeReference

/**
 * A [TypeReference] for [PrefetchingControllerArgs].
 */
internal class PrefetchingArgsTypeRef :
    TypeReference<PrefetchingControllerArgs>()
