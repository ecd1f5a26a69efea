/*
 * Kodein type token for Configuration, without the visibility suppressions the other token classes
 * use.
 */
package playlist

import com.sky.core.player.sdk.data.Configuration
import org.kodein.type.TypeReference

internal class ConfigurationType: TypeReference<Configuration>()
