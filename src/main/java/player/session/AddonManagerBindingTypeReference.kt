/*
 * Kodein type token that captures AddonManager, so it can serve as a binding key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.addon.AddonManager
import org.kodein.type.TypeReference

class AddonManagerBindingTypeReference : TypeReference<AddonManager>()
