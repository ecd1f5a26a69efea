/*
 * Runs the browse screen inside a Compose fragment. Render pairs BrowseViewModel with the injected
 * navigator through rememberNavigatorState. It then draws the main content inside impression
 * tracking, plus an item picker fed from the state's picker fields, and both send user events to
 * the view model's emitEvent. onViewCreated builds the picker view and routes actions-menu intents
 * into the same navigator.
 */
package com.dortano.feature.browse.ui.screens.browse

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.analytics.impressiontracking.ImpressionTracker
import com.dortano.analytics.impressiontracking.ui.compose.TrackImpressions
import com.dortano.feature.actionsmenu.ActionsMenuNavigation
import com.dortano.feature.browse.ui.screens.browse.components.menu.ItemPicker
import com.dortano.feature.browse.ui.screens.browse.components.menu.ItemPickerView
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.dortano.feature.actionsmenu.mapper.ActionsMenuIntentMapper

@AndroidEntryPoint(ComposeFragment::class)
class BrowseFragment : Hilt_BrowseFragment() {
    /**
     * Set only in onViewCreated and read in Render, so Render must not run before onViewCreated,
     * or this lateinit access throws.
     */
    private lateinit var itemPickerView: ItemPickerView

    @Inject
    lateinit var navigator: Navigator<BrowseIntent>

    @Inject
    lateinit var impressionTracker: ImpressionTracker

    @Inject
    lateinit var actionsMenuFragmentNavigation: ActionsMenuNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()

        itemPickerView = ItemPickerView(context)

        // The handler launches on the view lifecycle scope, so a navigation still pending when the
        // view is destroyed is cancelled. Each menu intent is mapped and wrapped as
        // BrowseIntent.ActionsMenuIntent.
        actionsMenuFragmentNavigation.setIntentHandler { intent ->
            viewLifecycleOwner.lifecycleScope.launch { navigator.navigate(BrowseIntent.ActionsMenuIntent(ActionsMenuIntentMapper.map(intent))) }
        }
    }

    @Composable
    override fun Render() {
        val viewModel = viewModel<BrowseViewModel>()
        val state = rememberNavigatorState(viewModel, navigator, Lifecycle.State.RESUMED)

        TrackImpressions(impressionTracker) {
            FitMode.Content(
                state = state.value,
                onEvent = viewModel::emitEvent,
            )
        }

        // Sits outside TrackImpressions, so the picker is not covered by impression tracking,
        // though it reads the same state as the content.
        ItemPicker(
            view = itemPickerView,
            items = state.value.picker.items,
            selectedIndex = state.value.picker.selectedIndex,
            title = state.value.picker.title,
            onEvent = viewModel::emitEvent,
        )
    }
}
