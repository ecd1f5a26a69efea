package com.dortano.framework.kochava

import com.dortano.core.logging.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stand-in for the app's Kochava (install attribution) initializer: the Kochava SDK can't be had,
 * so [initialize] only logs that the tracker would start with the user's current consent.
 */
@Singleton
class KochavaAppInitializer @Inject constructor() {

    fun initialize() {
        Logger.info(TAG) { "attribution tracker started with the current consent" }
    }

    private companion object {
        const val TAG = "Kochava"
    }
}
