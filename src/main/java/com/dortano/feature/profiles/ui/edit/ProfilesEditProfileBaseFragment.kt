package com.dortano.feature.profiles.ui.edit

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The base of the edit-profile screen: a fragment of [layout]. */
open class ProfilesEditProfileBaseFragment(@LayoutRes layout: Int) : Fragment(layout)
