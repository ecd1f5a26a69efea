package com.dortano.featureflags

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Feature flags read from the "features" of the last app settings loaded. A feature is on when its
 * value is true, "true", or an object whose "enabled" is one of those; absent features are off.
 */
@Singleton
class AppSettingsFeatureFlags @Inject constructor() : FeatureFlags {

    @Volatile
    private var features: Map<String, Any> = emptyMap()

    fun update(features: Map<String, Any>) {
        this.features = features
    }

    override fun isEnabled(feature: FeatureFlag): Boolean = isOn(features[feature.key])

    private fun isOn(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is String -> value.equals("true", ignoreCase = true)
        is Map<*, *> -> isOn(value["enabled"])
        else -> false
    }
}
