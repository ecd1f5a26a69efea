/*
 * Kodein type token for Capabilities; the suppressions allow subclassing TypeReference despite its
 * visibility.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import com.sky.core.player.sdk.util.Capabilities
import org.kodein.type.TypeReference

internal class CapabilitiesTypeToken : TypeReference<Capabilities>()
