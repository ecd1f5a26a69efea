/*
 * Kodein TypeReference capturing PlayheadTriggerController<PlayheadTrigger>, keeping the generic
 * argument available at runtime.
 */
package player.session

import com.sky.core.player.sdk.trigger.PlayheadTrigger
import com.sky.core.player.sdk.trigger.PlayheadTriggerController
import org.kodein.type.TypeReference

class PlayheadTriggerControllerTypeReference : TypeReference<PlayheadTriggerController<PlayheadTrigger>>()
