/*
 * Kodein type token carrying the AddonManager type as a dependency-injection binding key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.addon.AddonManager
import org.kodein.type.TypeReference

class AddonManagerTypeReference : TypeReference<AddonManager>()
