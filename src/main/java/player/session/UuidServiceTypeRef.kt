@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.uuid.UUIDService
import org.kodein.type.TypeReference

/**
 * A [TypeReference] for [UUIDService].
 */
internal class UuidServiceTypeRef : TypeReference<UUIDService>()
