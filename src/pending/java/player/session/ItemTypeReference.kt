/*
 * Subclasses Kodein's TypeReference to capture PrefetchComponent as a runtime type token.
 */
package player.session

import org.kodein.type.TypeReference

import prefetch.PrefetchComponent

internal class ItemTypeReference : TypeReference<PrefetchComponent>()
