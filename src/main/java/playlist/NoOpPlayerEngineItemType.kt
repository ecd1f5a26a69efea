/*
 * Kodein type token whose generic argument, NoOpPlayerEngineItem, stays readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package playlist

import com.sky.core.player.sdk.playerEngine.playerBase.NoOpPlayerEngineItem
import org.kodein.type.TypeReference

internal class NoOpPlayerEngineItemType: TypeReference<NoOpPlayerEngineItem>()
