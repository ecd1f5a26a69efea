/*
 * Turns an inflated view into its AvatarSelectorFragmentBinding through
 * AvatarSelectorFragmentBinding.bind; as an object, one instance serves all callers.
 */
package com.dortano.feature.profiles.ui.avatarselector

import android.view.View
import databinding.AvatarSelectorFragmentBinding

internal object BindViewFunction : (View) -> AvatarSelectorFragmentBinding {
    override fun invoke(p0: View): AvatarSelectorFragmentBinding = AvatarSelectorFragmentBinding.bind(p0)
}
