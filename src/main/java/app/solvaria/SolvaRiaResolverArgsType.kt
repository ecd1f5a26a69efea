@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.solvaria

import org.kodein.type.TypeReference

/**
 * Kodein type token that keeps SolvaRiaResolverArgs available as a runtime type.
 */
class SolvaRiaResolverArgsType : TypeReference<SolvaRiaResolverArgs>()
