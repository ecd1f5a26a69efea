/*
 * Hosts the downloads series screen in a Compose fragment: Hilt injects the navigator, and Render
 * passes it to DownloadsSeriesScreen, which forms the fragment's whole content.
 */
package com.dortano.feature.downloads.ui.screens.series

import androidx.compose.runtime.Composable
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
internal class DownloadsSeriesFragment : Hilt_DownloadsSeriesFragment() {

    @Inject
    lateinit var navigator: Navigator<DownloadsSeriesEvents>

    @Composable
    override fun Render() {
        DownloadsSeriesScreen(navigator = navigator)
    }
}
