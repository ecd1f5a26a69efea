package com.dortano.feature.downloads.ui.screens.series

import androidx.fragment.app.Fragment
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Moves on from the series screen: the player for a downloaded episode. */
class DownloadsSeriesNavigator @Inject constructor(private val fragment: Fragment) : Navigator<DownloadsSeriesEvents> {
    override suspend fun navigate(target: DownloadsSeriesEvents) {
        when (target) {
            is DownloadsSeriesEvents.Play -> fragment.startActivity(
                PlayerActivity.createIntent(fragment.requireContext(), CoreSessionItem(target.item, PlaybackOrigin.Downloads)),
            )
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class DownloadsSeriesModule {
    @Binds
    abstract fun navigator(navigator: DownloadsSeriesNavigator): Navigator<DownloadsSeriesEvents>
}
