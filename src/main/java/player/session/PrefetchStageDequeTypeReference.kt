/*
 * Kodein type token that keeps Deque<PrefetchStage> with its element type, so lookups distinguish
 * it from other deques.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.addon.common.session.PrefetchStage
import java.util.Deque
import org.kodein.type.TypeReference

class PrefetchStageDequeTypeReference : TypeReference<Deque<PrefetchStage>>()
