/*
 * Subclasses Kodein's TypeReference to capture PrefetchContainer as a runtime type token.
 */
package player.session

import com.sky.core.player.sdk.prefetch.PrefetchContainer

import org.kodein.type.TypeReference

internal class PrefetchContainerTypeReference : TypeReference<PrefetchContainer>()
