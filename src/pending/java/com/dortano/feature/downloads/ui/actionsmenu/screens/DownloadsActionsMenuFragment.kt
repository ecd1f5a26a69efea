package com.dortano.feature.downloads.ui.actionsmenu.screens

import Sd.DownloadsDestination
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import javax.inject.Inject

public class DownloadsActionsMenuFragment : TemplateBundleFactory() {
    @Inject
    public lateinit var navigator: Navigator<DownloadsDestination>

    @Composable
    override fun Render() {
        val viewModel: DownloadsNavigation = viewModel()
        val state by ViewModel(viewModel, navigator)
        DownloadsActionsMenuScreen(
            state = state,
            eventHandler = viewModel::emitEvent,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is configured after super.onViewCreated, once the dialog's window exists.
        configureWindow()
    }

    // Makes the dialog window full screen, transparent and drawn behind the system bars.
    private fun configureWindow() {
        // When the fragment has no dialog, for example when it is not shown as a dialog, the
        // window is left untouched.
        dialog?.window?.let { window ->

            val stateParams = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Assigning flags replaces every flag the window already had, so any default flags
                // such as dim-behind are dropped rather than combined.
                flags = (
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        )
                format = PixelFormat.TRANSPARENT
                // Cutout mode exists only from API 28, so older devices keep the default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }

            window.attributes = stateParams
            window.setDimAmount(0f)

            // Content is laid out behind the system bars, so the screen must apply insets itself.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.setBackgroundDrawable(null)
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
