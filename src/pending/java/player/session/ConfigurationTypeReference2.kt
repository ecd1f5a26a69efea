/*
 * Kodein type token that captures Configuration for use as a binding key.
 */
package player.session

import com.sky.core.player.sdk.data.Configuration
import org.kodein.type.TypeReference

class ConfigurationTypeReference2 : TypeReference<Configuration>()
