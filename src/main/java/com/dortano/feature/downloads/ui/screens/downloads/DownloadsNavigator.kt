package com.dortano.feature.downloads.ui.screens.downloads

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.feature.downloads.ui.screens.series.ARG_PROVIDER_SERIES_ID
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Moves on from the downloads screen: a series' downloads (within the app's navigation graph), or
 * the player for a downloaded video.
 */
class DownloadsNavigator @Inject constructor(private val fragment: Fragment) : Navigator<DownloadsEvents> {
    override suspend fun navigate(target: DownloadsEvents) {
        when (target) {
            is DownloadsEvents.OpenSeries -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.downloadsSeries, bundleOf(ARG_PROVIDER_SERIES_ID to target.providerSeriesId))
            is DownloadsEvents.PlayVideo -> fragment.startActivity(
                PlayerActivity.createIntent(fragment.requireContext(), CoreSessionItem(target.videoMetadata, PlaybackOrigin.Downloads)),
            )
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class DownloadsModule {
    @Binds
    abstract fun navigator(navigator: DownloadsNavigator): Navigator<DownloadsEvents>
}
