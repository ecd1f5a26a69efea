package playlist

import com.sky.core.player.sdk.util.Capabilities
import org.kodein.type.TypeReference

/**
 * Subclassing keeps Capabilities as a runtime type argument for Kodein lookups.
 */
internal class CapabilitiesType: TypeReference<Capabilities>()
