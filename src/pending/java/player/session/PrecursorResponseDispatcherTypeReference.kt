/*
 * Kodein type token that captures PrecursorResponseDispatcher, so the injector can resolve it by
 * type.
 */
package player.session

import com.sky.core.player.sdk.sessionController.PrecursorResponseDispatcher
import org.kodein.type.TypeReference

class PrecursorResponseDispatcherTypeReference : TypeReference<PrecursorResponseDispatcher>()
