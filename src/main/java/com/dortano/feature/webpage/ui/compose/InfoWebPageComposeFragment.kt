/*
 * Shows InfoWebPageScreen inside a fragment. Its navigation callback goes to the view model's
 * emitEvent, and its state comes from the view model's observed state.
 */
package com.dortano.feature.webpage.ui.compose

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.dortano.feature.webpage.ui.InfoWebPageViewModel
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.observeState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
public class InfoWebPageComposeFragment : Hilt_InfoWebPageComposeFragment() {
    @Inject
    public lateinit var navigator: Navigator<InfoWebPageViewModel.Destination>

    @Composable
    override fun Render() {
        val viewModel by viewModels<InfoWebPageViewModel>()
        InfoWebPageScreen(
            navigate = viewModel::emitEvent,
            state = viewModel.observeState(navigator).value,
        )
    }
}
