package com.dortano.ui.labels

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The labels of the last bootstrap loaded.
 */
@Singleton
class BootstrapLabels @Inject constructor() : Labels {

    @Volatile
    private var labels: Map<String, String> = emptyMap()

    fun update(labels: Map<String, String>) {
        this.labels = labels
    }

    override fun text(key: String): String = labels[key] ?: key
}
