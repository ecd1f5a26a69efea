package com.fenrario.dortano.di

import android.app.Application
import com.fenrario.dortano.util.MainActivityLifecycleListener
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

/**
 * Tells cold, warm and hot starts of the main activity apart (MainActivityLifecycleListener), among
 * the activity lifecycle callbacks the app installs at start.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppStartModule {
    @Provides
    @IntoSet
    fun mainActivityLifecycleListener(): Application.ActivityLifecycleCallbacks = MainActivityLifecycleListener
}
