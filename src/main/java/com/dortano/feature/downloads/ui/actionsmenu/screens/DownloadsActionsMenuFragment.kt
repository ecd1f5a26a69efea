/*
 * Shows a downloads actions menu as a full-screen, transparent Compose dialog. The menu model
 * travels in the fragment arguments set by newInstance. Render gets a view model, binds its state
 * together with the injected navigator, and hands the state and the view model's emitEvent to
 * DownloadsActionsMenuScreen. The window is set up in onViewCreated, and cancelling posts an empty
 * result under the navigator's request key.
 */
package com.dortano.feature.downloads.ui.actionsmenu.screens

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsActionsMenuNavigator
import com.dortano.feature.downloads.ui.actionsmenu.DownloadsDestination
import com.dortano.ui.arch.ComposeDialogFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.AndroidEntryPoint
import downloadsmenu.ActionsMenuUiModel
import javax.inject.Inject

@AndroidEntryPoint(ComposeDialogFragment::class)
public class DownloadsActionsMenuFragment : Hilt_DownloadsActionsMenuFragment() {
    @Inject
    public lateinit var navigator: Navigator<DownloadsDestination>

    /** The menu this fragment shows (its argument). */
    internal val menu: ActionsMenuUiModel? get() = arguments?.getParcelable(ARG_MENU)

    @Composable
    override fun Render() {
        val viewModel: DownloadsActionsMenuViewModel = viewModel()
        // The state is read through a delegate, so Render recomposes each time the bound state
        // changes.
        val state by ViewModel(viewModel, navigator)
        DownloadsActionsMenuScreen(
            state = state,
            eventHandler = viewModel::emitEvent,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is created before the view, so its window exists by this point; with no
        // dialog, configureWindow does nothing.
        configureWindow()
    }

    // Makes the dialog window full screen, transparent and drawn behind the system bars.
    private fun configureWindow() {
        dialog?.window?.let { window ->

            val stateParams = window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // Assigning flags replaces every flag already on the window rather than adding to
                // them.
                flags = (
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        )
                format = PixelFormat.TRANSPARENT
                // The cutout mode field exists only from Android P, so older devices keep their
                // default cutout handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }

            // The edited attributes reach the window only when they are assigned back here.
            window.attributes = stateParams
            window.setDimAmount(0f)

            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Removing the theme's background leaves only the Compose content visible, and the
            // transparent status bar lets that content show behind it.
            window.setBackgroundDrawable(null)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    // Left by back or outside the menu: whoever opened it hears that nothing was picked.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // An empty bundle means no action was picked, and it is delivered to whichever listener is
        // registered for REQUEST_KEY on the parent fragment manager.
        parentFragmentManager.setFragmentResult(DownloadsActionsMenuNavigator.REQUEST_KEY, bundleOf())
    }

    internal companion object {
        const val ARG_MENU = "actionsMenuUiModel"

        /**
         * Because the menu is stored in the arguments, it is still there when the system recreates
         * the fragment.
         */
        fun newInstance(menu: ActionsMenuUiModel) = DownloadsActionsMenuFragment().apply { arguments = bundleOf(ARG_MENU to menu) }
    }
}
