package com.dortano.legacy.monolith.main

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Carries a main destination in an intent's extras, by the destination's name.
 */
object ImmersiveOffersDestination {

    private const val EXTRA_DESTINATION = "mainNavigationDestination"

    fun toBundle(destination: MainActivityDestinations): Bundle = bundleOf(EXTRA_DESTINATION to destination.name)

    /**
     * The destination in [intent], or null when it has none or an unknown one. It is taken out of
     * the intent, so an intent leads to its destination once (not again on each resume).
     */
    fun fromIntent(intent: Intent): MainActivityDestinations? {
        val name = intent.getStringExtra(EXTRA_DESTINATION) ?: return null
        intent.removeExtra(EXTRA_DESTINATION)
        return MainActivityDestinations.entries.firstOrNull { it.name == name }
    }
}
