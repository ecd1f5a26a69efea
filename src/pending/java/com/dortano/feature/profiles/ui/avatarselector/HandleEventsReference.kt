/*
 * Routes each AvatarSelectorEvents value to handleEvents on the receiver, which must be an
 * AvatarSelectorFragment or the cast throws.
 */
package com.dortano.feature.profiles.ui.avatarselector

internal class HandleEventsReference(private val receiver: Any) : (AvatarSelectorEvents) ->
Unit {
    override fun invoke(p0: AvatarSelectorEvents) {
        (receiver as AvatarSelectorFragment).handleEvents(p0)
    }
}
