/*
 * Bundles the useLegacyResolver flag with a Capabilities value; instances compare by both fields.
 */
package app.solvaria

import com.sky.core.player.sdk.util.Capabilities

data class SolvaRiaResolverArgs(
    val useLegacyResolver: Boolean,
    val capabilities: Capabilities
)
