package com.dortano.ui.labels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/** The labels a screen's Compose content reads; none provided: the app's labels. */
val LocalLabels = staticCompositionLocalOf<Labels?> { null }

object LabelResources {

    /** The text of the label [key] (the key itself while no text for it is loaded). */
    @Composable
    fun labelResource(key: String): String {
        val labels = LocalLabels.current
            ?: EntryPointAccessors.fromApplication(LocalContext.current.applicationContext, LabelsEntryPoint::class.java).labels()
        return labels.getLabel(key)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LabelsEntryPoint {
        fun labels(): Labels
    }
}
