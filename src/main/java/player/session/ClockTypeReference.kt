/*
 * Kodein TypeReference subclass that captures the Clock type for DI lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.time.Clock
import org.kodein.type.TypeReference

class ClockTypeReference : TypeReference<Clock>()
