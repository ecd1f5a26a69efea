/*
 * Captures Configuration as a Kodein TypeReference for runtime type resolution.
 */
package player.session

import com.sky.core.player.sdk.data.Configuration
import org.kodein.type.TypeReference

internal class ConfigurationTypeReference() : TypeReference<Configuration>() {
    constructor(ignored: Int) : this()
}
