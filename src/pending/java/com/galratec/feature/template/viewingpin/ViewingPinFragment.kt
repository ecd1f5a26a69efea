package com.galratec.feature.template.viewingpin

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.composeState

class ViewingPinFragment : BaseViewingPinFragment() {

    /**
     * Must be set before Render runs.
     */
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
        requireActivity().onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            }
        )
    }

    @Composable
    override fun Render() {
        val state by composeState(viewModel, navigator)

        ViewingPinScreen(
            state = state,
            action = viewModel::emitEvent
        )
    }
}
