package com.dortano.feature.immersive.ui.legacy

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The view-based immersive screens: a fragment of the given layout. */
abstract class BaseImmersiveFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)
