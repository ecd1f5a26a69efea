/*
 * Renders the list widget screen from a view model's state, which is obtained together with the
 * injected navigator. It also sends one Load event after the view's first layout pass. User events
 * from the screen go to the view model's emitEvent.
 */
package com.dortano.feature.settings.ui.listwidget

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selnelix.domain.analytics.entity.PageType
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeFragment::class)
class SettingsListWidgetFragment : Hilt_SettingsListWidgetFragment() {
    @Inject
    lateinit var navigator: Navigator<SettingsListWidgetNavigation>

    @Composable
    override fun Render() {
        val vm = viewModel<SettingsListWidgetViewModel>()
        val state by vm.rememberNavigatorState(navigator)

        // The screen gets the view model's emitEvent as its event sink and is always shown with
        // the Immersive page type.
        SettingsListWidgetScreen(state, vm::emitEvent, PageType.Immersive)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sends the initial load event once the view has been laid out
        view.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The view model is resolved lazily by the delegate, only when emitEvent is first
                // called below.
                val vm: SettingsListWidgetViewModel by viewModels()
                // The listener is removed before emitting, so later layout passes do not send Load
                // again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                vm.emitEvent(SettingsListWidgetEvent.Load)
            }
        })
    }
}
