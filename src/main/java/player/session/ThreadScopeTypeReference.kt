/*
 * Kodein TypeReference capturing ThreadScope so it can be resolved by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.util.ThreadScope
import org.kodein.type.TypeReference

class ThreadScopeTypeReference : TypeReference<ThreadScope>()
