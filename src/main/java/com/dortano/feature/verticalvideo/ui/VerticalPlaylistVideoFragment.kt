/*
 * Shows a vertical playlist screen in a dialog that fills the whole window. Render draws the
 * composable with the injected navigator. Once the view exists, onViewCreated reshapes the
 * dialog's window so content draws behind the system bars, with no dim, background or animation.
 */
package com.dortano.feature.verticalvideo.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import com.dortano.ui.arch.ComposeDialogFragment
import com.dortano.ui.arch.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeDialogFragment::class)
public class VerticalPlaylistVideoFragment : Hilt_VerticalPlaylistVideoFragment() {
    @Inject
    public lateinit var navigator: Navigator<VerticalPlaylistDestination>

    @Composable
    override fun Render() {
        VerticalPlaylistScreen(navigator = navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog already exists by this point, so its window can be changed here.
        configureDialogWindow()
    }

    // Makes the dialog window full-screen, edge-to-edge and transparent.
    private fun configureDialogWindow() {
        // Both lets skip the setup when there is no dialog or the dialog has no window.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)

                // Changes to the params only take effect when they are assigned back through
                // attributes.
                window.attributes = window.attributes.apply {
                    windowAnimations = 0
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    // This flag is needed for the transparent status bar color set below to be
                    // drawn.
                    flags = flags or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                }

                window.setDimAmount(0f)
                window.setBackgroundDrawable(null)
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }
}
