package com.dortano.feature.browse.ui.screens.group

import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
abstract class GroupDetailModule {
    @Binds
    abstract fun groupDetailNavigator(navigator: GroupDetailNavigator): Navigator<GroupDetailIntent>
}
