package player.session

import org.kodein.type.TypeReference

/**
 * Captures Long as a Kodein type token, distinct from other bound types.
 */
internal class LongTypeReference : TypeReference<Long>()
