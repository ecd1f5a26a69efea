@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.remoteconfiguration.ConfigurationCache
import org.kodein.type.TypeReference

/**
 * A [TypeReference] for [ConfigurationCache].
 */
internal class ConfigurationCacheTypeRef : TypeReference<ConfigurationCache>()
