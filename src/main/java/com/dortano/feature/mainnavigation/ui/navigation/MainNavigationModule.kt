package com.dortano.feature.mainnavigation.ui.navigation

import com.dortano.feature.mainnavigation.ui.MainFragmentsProvider
import com.dortano.feature.mainnavigation.ui.MainNavigation
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
abstract class MainNavigationModule {
    @Binds
    abstract fun mainNavigation(navigation: MainNavigationImpl): MainNavigation

    @Binds
    abstract fun mainFragmentsProvider(provider: MainFragmentsProviderImpl): MainFragmentsProvider
}
