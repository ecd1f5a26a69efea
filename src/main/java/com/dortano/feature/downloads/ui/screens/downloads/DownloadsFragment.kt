package com.dortano.feature.downloads.ui.screens.downloads

import androidx.compose.runtime.Composable
import com.dortano.ui.arch.ComposeFragment as ComposeScreenFragment
import com.dortano.ui.arch.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeScreenFragment::class)
internal class DownloadsFragment : Hilt_DownloadsFragment() {

    /**
     * Hilt sets this when the fragment attaches, so it is ready before Render reads it.
     */
    @Inject
    lateinit var navigator: Navigator<DownloadsEvents>

    @Composable
    override fun Render() {
        DownloadsScreen(navigator = navigator)
    }
}
