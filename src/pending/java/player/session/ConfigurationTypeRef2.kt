package player.session

import com.sky.core.player.sdk.data.Configuration
import org.kodein.type.TypeReference

/**
 * A [TypeReference] for [Configuration].
 */
internal class ConfigurationTypeRef2 : TypeReference<Configuration>()
