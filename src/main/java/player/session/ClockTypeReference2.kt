/*
 * Kodein type token that captures Clock for use as a binding key.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.time.Clock
import org.kodein.type.TypeReference

class ClockTypeReference2 : TypeReference<Clock>()
