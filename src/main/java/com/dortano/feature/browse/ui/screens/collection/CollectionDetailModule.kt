package com.dortano.feature.browse.ui.screens.collection

import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
abstract class CollectionDetailModule {
    @Binds
    abstract fun collectionDetailNavigator(navigator: CollectionDetailNavigator): Navigator<CollectionDetailIntent>
}
