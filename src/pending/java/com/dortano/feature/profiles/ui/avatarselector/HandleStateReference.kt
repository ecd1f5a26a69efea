/*
 * Passes each AvatarSelectorState to the receiver fragment's handleState; a receiver of another
 * type throws ClassCastException.
 */
package com.dortano.feature.profiles.ui.avatarselector

internal class HandleStateReference(private val receiver: Any) : (AvatarSelectorState) ->
Unit {
    override fun invoke(p0: AvatarSelectorState) {
        (receiver as AvatarSelectorFragment).handleState(p0)
    }
}
