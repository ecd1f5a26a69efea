/*
 * Subclassing TypeReference gives Kodein a runtime token for the Capabilities type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package playlist

import com.sky.core.player.sdk.util.Capabilities
import org.kodein.type.TypeReference

internal class CapabilitiesType: TypeReference<Capabilities>()
