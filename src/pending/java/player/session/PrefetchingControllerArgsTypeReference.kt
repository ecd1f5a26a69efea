/*
 * Subclasses Kodein's TypeReference to capture PrefetchingControllerArgs as a runtime type token.
 */
package player.session

import com.sky.core.player.sdk.data.PrefetchingControllerArgs

import org.kodein.type.TypeReference

internal class PrefetchingControllerArgsTypeReference : TypeReference<PrefetchingControllerArgs>()
