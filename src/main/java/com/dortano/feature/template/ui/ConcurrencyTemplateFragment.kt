package com.dortano.feature.template.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.dortano.feature.template.ui.screen.TemplateScreen
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The concurrency template (the first screen of [ConcurrencyNavGraphProvider]'s graph): the
 * widget of its slug, shown as the template screen shows a template's.
 */
@AndroidEntryPoint(ComposeFragment::class)
internal class ConcurrencyTemplateFragment : Hilt_ConcurrencyTemplateFragment() {

    private val viewModel: TemplateViewModel by viewModels()

    @Inject
    lateinit var navigator: Navigator<NavCommand>

    @Composable
    override fun Render() {
        val state by rememberNavigatorState(viewModel, navigator)
        LaunchedEffect(Unit) { viewModel.emitEvent(TemplateEvent.Default) }
        TemplateScreen(state = state, emitEvent = viewModel::emitEvent)
    }
}
