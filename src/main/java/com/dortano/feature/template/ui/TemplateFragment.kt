/*
 * Renders the template screen in Compose from view-model state that rememberNavigatorState
 * combines with the injected navigator. When Render first runs, it looks up the command bound to
 * the state's template and executes it with this fragment. emitDefaultEvent lets outside callers
 * push a Default event into the same view model that the screen's events go to.
 */
package com.dortano.feature.template.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.dortano.feature.template.ui.commands.TemplateCommand
import com.dortano.feature.template.ui.models.Template
import com.dortano.feature.template.ui.screen.TemplateScreen
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint(ComposeFragment::class)
internal class TemplateFragment : Hilt_TemplateFragment() {

    @Inject
    lateinit var mapTemplateToCommand: @JvmSuppressWildcards Map<Template, Provider<TemplateCommand>>

    private val viewModel: TemplateViewModel by viewModels<TemplateViewModel>()

    @Inject
    lateinit var navigator: Navigator<NavCommand>

    fun emitDefaultEvent() {
        viewModel.emitEvent(TemplateEvent.Default)
    }

    @Composable
    override fun Render() {
        val navigatorState = rememberNavigatorState(viewModel, navigator)
        val state by navigatorState
        // Runs the command mapped to the current template once, on first composition.
        LaunchedEffect(Unit) {
            // Because the key is Unit, a later change of template in state does not re-run this
            // effect.
            handleTemplate(state.template)
        }

        TemplateScreen(state = state, emitEvent = viewModel::emitEvent)
    }

    private fun handleTemplate(template: Template) {
        // The safe calls turn a missing map entry into a no-op. The provider's get() is called on
        // every invocation.
        mapTemplateToCommand[template]?.get()?.execute(this)
    }
}
