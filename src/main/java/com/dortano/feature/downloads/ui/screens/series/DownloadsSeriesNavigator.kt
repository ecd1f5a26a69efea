package com.dortano.feature.downloads.ui.screens.series

import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Moves on from the series screen; it has no destinations ([DownloadsSeriesEvents] has none). */
class DownloadsSeriesNavigator @Inject constructor() : Navigator<DownloadsSeriesEvents> {
    override suspend fun navigate(target: DownloadsSeriesEvents) = Unit
}

@Module
@InstallIn(FragmentComponent::class)
abstract class DownloadsSeriesModule {
    @Binds
    abstract fun navigator(navigator: DownloadsSeriesNavigator): Navigator<DownloadsSeriesEvents>
}
