package com.galratec.feature.template.viewingpin

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The viewing PIN template: sets the PIN that guards what the account watches. */
@AndroidEntryPoint(ComposeFragment::class)
class ViewingPinFragment : Hilt_ViewingPinFragment() {

    /**
     * Must be set before Render runs.
     */
    @Inject
    lateinit var navigator: Navigator<ViewingPinNavigation>

    /**
     * Fragment-scoped, so the back handler and Render share one instance.
     */
    private val viewModel: ViewingPinViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackHandler()
    }

    // Back presses are handed to the view model instead of the default navigation.
    private fun registerBackHandler() {
        // Tied to the view's lifecycle, so the screen's handling goes with it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            }
        )
    }

    @Composable
    override fun Render() {
        val state by rememberNavigatorState(viewModel, navigator)

        ViewingPinScreen(
            state = state,
            action = viewModel::emitEvent
        )
    }
}
