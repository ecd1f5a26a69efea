/*
 * Subclasses Kodein's TypeReference to capture Configuration as a generic type token.
 */
package player.session

import com.sky.core.player.sdk.data.Configuration
import org.kodein.type.TypeReference

private class ConfigurationTypeRef : TypeReference<Configuration>()
