/*
 * Kodein TypeReference capturing AddonManagerArgs for type-based resolution.
 */
package player.session

import com.sky.core.player.sdk.data.AddonManagerArgs
import org.kodein.type.TypeReference

class AddonManagerArgsTypeReference : TypeReference<AddonManagerArgs>()
