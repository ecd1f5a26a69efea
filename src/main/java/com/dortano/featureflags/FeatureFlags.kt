package com.dortano.featureflags

/**
 * Tells whether a feature is on.
 */
interface FeatureFlags {
    fun isEnabled(feature: FeatureFlag): Boolean
}
