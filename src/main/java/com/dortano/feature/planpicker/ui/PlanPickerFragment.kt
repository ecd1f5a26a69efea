/*
 * Shows the plan picker as a Compose fragment backed by a Hilt-injected navigator and a view
 * model. It also feeds the view model two outside signals. A "purchaseConfirmation" fragment
 * result whose flag is true becomes a PurchaseConfirmed event. After the first pause, each return
 * of the view to RESUMED calls onResumedAfterPause.
 */
package com.dortano.feature.planpicker.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortano.feature.planpicker.ui.compose.PlanPickerScreen
import com.dortano.ui.arch.ComposeFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.unwrapState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComposeFragment::class)
class PlanPickerFragment : Hilt_PlanPickerFragment() {

    companion object

    @Inject
    lateinit var navigator: Navigator<PlanPickerDestination>

    private val viewModel: PlanPickerViewModel by viewModels()

    /**
     * Stays null until the first onPause. It then holds the single coroutine that watches for
     * resumes.
     */
    private var resumedAfterPauseJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate so that a result set while the fragment was away is
        // delivered once it is started again.
        setFragmentResultListener("purchaseConfirmation") { _, bundle ->
            val isConfirmed = bundle.getBoolean("confirmed")
            when {
                isConfirmed -> {
                    viewModel.emitEvent(PlanPickerEvent.PurchaseConfirmed)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Notify the view model whenever the view is resumed again after this pause.
        if (resumedAfterPauseJob?.isActive != true) resumedAfterPauseJob = lifecycleScope.launch {
            // The block runs each time the view lifecycle reaches RESUMED and is cancelled
            // whenever it drops below. The first call therefore comes on the resume that follows
            // this pause.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.onResumedAfterPause()
            }
        }
    }

    @Composable
    override fun Render() {
        val state by viewModel.unwrapState(navigator)
        PlanPickerScreen(
            state = state,
            onEvent = viewModel::emitEvent,
        )
    }
}
