/*
 * Subclasses Kodein's TypeReference to keep the PrefetchingComponentArgs type argument as a
 * runtime type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import org.kodein.type.TypeReference

import prefetch.PrefetchingComponentArgs

internal class DataTypeReference : TypeReference<PrefetchingComponentArgs>()
