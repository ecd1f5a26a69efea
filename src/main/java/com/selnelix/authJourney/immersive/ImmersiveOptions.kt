package com.selnelix.authJourney.immersive

import android.os.Bundle
import androidx.core.os.bundleOf

/** The arguments of the sign-in journey's first screen: whether the journey was started for a link. */
data class ImmersiveOptions(val isComingFromDeeplink: Boolean) {
    fun toBundle(): Bundle = bundleOf(ARG_IS_COMING_FROM_DEEPLINK to isComingFromDeeplink)

    companion object {
        const val ARG_IS_COMING_FROM_DEEPLINK = "isComingFromDeeplink"
    }
}
