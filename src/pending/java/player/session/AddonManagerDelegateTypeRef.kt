package player.session

import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate
import org.kodein.type.TypeReference

/**
 * A [TypeReference] for [PrecursorAddonManagerDelegate].
 */
internal class AddonManagerDelegateTypeRef :
    TypeReference<PrecursorAddonManagerDelegate>()
