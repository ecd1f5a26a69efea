package com.dortano.feature.profiles.ui.createedit.name

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * The base of the create/edit profile screens: a fragment of [layoutId].
 */
open class ProfilesBaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
