package com.dortano.feature.browse.ui.screens.browse

import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
abstract class BrowseModule {
    @Binds
    abstract fun browseNavigator(navigator: BrowseNavigator): Navigator<BrowseIntent>
}
