/*
 * Function object that returns, on every call, the same SessionCapabilitiesArgs it was built with.
 */
package playlist

import player.session.SessionCapabilitiesArgs

internal class SessionValueProvider(val value: SessionCapabilitiesArgs) : () -> SessionCapabilitiesArgs {
    override fun invoke() = value
}
