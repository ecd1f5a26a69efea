/*
 * A full-screen Compose dialog for the connected menu. Render collects state from
 * ConnectedMenuViewModel through the injected navigator, passes items, title and visibility to
 * ConnectedMenuContent, and routes its events to emitEvent. Once the view exists, configureWindow
 * stretches the dialog window edge to edge with no dim or background.
 */
package com.dortano.feature.browse.ui.screens.connectedmenu

import android.graphics.Color.TRANSPARENT
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dortano.ui.arch.ComposeDialogFragment
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComposeDialogFragment::class)
class ConnectedMenuDialogFragment : Hilt_ConnectedMenuDialogFragment() {

    @Inject
    lateinit var navigator: Navigator<ConnectedMenuDestination>

    @Composable
    override fun Render() {
        // Compose's viewModel() takes the instance from the current ViewModelStoreOwner, so
        // recompositions reuse the same view model.
        val viewModel = viewModel<ConnectedMenuViewModel>()
        val state by rememberNavigatorState(viewModel, navigator)

        ConnectedMenuContent(
            items = state.items,
            title = state.title,
            isVisible = state.isVisible,
            onEvent = viewModel::emitEvent,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,

        ) {
        super.onViewCreated(view, savedInstanceState)

        // Register a no-op start action on the first child of the parent fragment's view.
        ((parentFragment?.view as? ViewGroup)?.children?.firstOrNull())?.animate()?.withStartAction { }

        // By this point the dialog has been created, so its window can be adjusted; if dialog is
        // null, configureWindow changes nothing.
        configureWindow()
    }

    override fun onDestroy() {
        // Register a no-op end action on the first child of the parent fragment's view.
        ((parentFragment?.view as? ViewGroup)?.children?.firstOrNull())?.animate()?.withEndAction { }

        super.onDestroy()
    }

    private fun configureWindow() {
        dialog?.window?.run {
            // The parameters are edited and then assigned back, because the window only applies
            // them on reassignment.
            val windowAttributes = attributes
            with(windowAttributes) {
                width = MATCH_PARENT
                height = MATCH_PARENT
                flags -= 2147482880
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // This field exists only from API 28, hence the version check; short-edges
                    // mode lets content draw into cutout areas.
                    layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }

            // Assign any attribute changes.
            attributes = windowAttributes

            // A zero dim amount leaves whatever is behind the dialog undarkened.
            setDimAmount(0f)

            // With decor fitting disabled, the composed content draws under system bars and must
            // handle insets itself.
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // Removing the background and clearing the status bar colour leave only the composed
            // content visible.
            setBackgroundDrawable(null)
            statusBarColor = TRANSPARENT
        }
    }
}
