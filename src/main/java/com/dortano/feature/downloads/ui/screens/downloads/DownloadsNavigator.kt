package com.dortano.feature.downloads.ui.screens.downloads

import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Moves on from the downloads screen; it has no destinations yet ([DownloadsEvents] has none). */
class DownloadsNavigator @Inject constructor() : Navigator<DownloadsEvents> {
    override suspend fun navigate(target: DownloadsEvents) = Unit
}

@Module
@InstallIn(FragmentComponent::class)
abstract class DownloadsModule {
    @Binds
    abstract fun navigator(navigator: DownloadsNavigator): Navigator<DownloadsEvents>
}
