/*
 * Shows a full-screen, transparent dialog that hosts a Compose pager driven by MiniPdpViewModel
 * through the injected navigator. When its view is created it fades out the first child of the
 * parent fragment's view and then makes its own window edge-to-edge with no dim or background; on
 * destroy it brings that child back. Render copies the state's skipAnimation flag into a field, so
 * later hide and show calls use a duration of zero.
 */
package com.dortano.feature.pdp.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.pdp.ui.pager.MiniPdpPager
import com.dortano.ui.arch.ComposeDialogFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import minipdp.MiniPdpDestination
import viewanimations.hideAnimated
import viewanimations.showAnimated

@AndroidEntryPoint(ComposeDialogFragment::class)
class MiniPdpDialogFragment : Hilt_MiniPdpDialogFragment() {

    @Inject
    lateinit var navigator: Navigator<MiniPdpDestination>

    /**
     * Written only from Render's effect, so the hide in onViewCreated runs before any state
     * arrives and uses the default duration.
     */
    private var skipAnimation = false

    // First child of the parent fragment's view, animated while this dialog is shown.
    private val parentContentView: View?
        get() = (parentFragment?.view as? ViewGroup)
            ?.children
            ?.firstOrNull()

    /**
     * In milliseconds: 250 normally, 0 once the navigator state asks to skip, which makes the
     * parent show instantly.
     */
    private val animationDuration: Long
        get() = if (skipAnimation) 0 else 250

    private fun configureWindow() {
        // The window is null until the dialog exists; run then does nothing.
        dialog?.window?.run {
            attributes = attributes.apply {
                // Turns off the platform dialog transition so only the parent-view animation is
                // seen.
                windowAnimations = 0
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                flags = flags or
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
            setDimAmount(0f)
            isCancelable = true
            // Together with the layout flags and cutout mode, lets pager content draw under the
            // status and navigation bars and display cutouts.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            setBackgroundDrawable(null)
            statusBarColor = Color.TRANSPARENT
        }
    }

    @Composable
    override fun Render() {
        val viewModel: MiniPdpViewModel = viewModel()
        val state by viewModel.rememberNavigatorState(navigator)

        // Keyed on the flag, so the effect reruns only when skipAnimation changes.
        LaunchedEffect(state.skipAnimation) {
            skipAnimation = state.skipAnimation
        }

        // Nothing is drawn until the state carries items.
        state.items?.let {
            MiniPdpPager(
                state.title,
                it,
                state.initialPage,
                state,
                viewModel.playerStates(),
                viewModel::emitEvent,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses whatever duration is current at destroy time.
        parentContentView?.let {
            it.showAnimated(animationDuration)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentContentView?.let {
            it.hideAnimated(animationDuration)
        }
        configureWindow()
    }
}
