/*
 * A stateless singleton that binds an already inflated view to the edit-profile fragment's
 * generated view binding through its bind method.
 */
package com.dortano.feature.profiles.ui.edit

import android.view.View
import com.dortano.feature.profiles.ui.databinding.ProfilesEditProfileFragmentBinding

private object ProfileBindingFunction : (View) -> ProfilesEditProfileFragmentBinding {
    public operator override fun invoke(view: View) =
        ProfilesEditProfileFragmentBinding.bind(view)
}
