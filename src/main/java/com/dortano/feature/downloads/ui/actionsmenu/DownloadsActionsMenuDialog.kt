package com.dortano.feature.downloads.ui.actionsmenu

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dortano.feature.downloads.model.DownloadItem
import com.dortano.feature.downloads.ui.actionsmenu.screens.DownloadsActionsMenuFragment
import downloadsmenu.ActionsMenuUiModel

/**
 * Shows a download's actions menu ([DownloadsActionsMenuFragment]) over a screen and tells the
 * screen what the user did with it. A screen calls [show] for each state that holds a menu and
 * [dismiss] for each that holds none, so a menu already showing is left as it is.
 */
class DownloadsActionsMenuDialog {

    private var fragmentManager: FragmentManager? = null

    /**
     * Shows [actionsMenuUiModel] over the screen of [context] ([rootView] is that screen's view):
     * a picked action reaches [onActionItemClick] with the download's content id, a menu left
     * without one reaches [onDismiss].
     */
    fun show(
        context: Context,
        rootView: View,
        actionsMenuUiModel: ActionsMenuUiModel,
        onActionItemClick: (DownloadItem.ContentId, ActionsMenuUiModel.ActionsMenuUiAction) -> Unit,
        onDismiss: () -> Unit,
    ) {
        val activity = context.fragmentActivity()
        val manager = activity.supportFragmentManager
        fragmentManager = manager
        manager.setFragmentResultListener(DownloadsActionsMenuNavigator.REQUEST_KEY, activity) { _, result ->
            val contentId = result.getString(DownloadsActionsMenuNavigator.RESULT_CONTENT_ID)
            val action = result.getString(DownloadsActionsMenuNavigator.RESULT_ACTION)
            if (contentId != null && action != null) {
                onActionItemClick(DownloadItem.ContentId(contentId), ActionsMenuUiModel.ActionsMenuUiAction.valueOf(action))
            } else {
                onDismiss()
            }
        }
        val shown = manager.findFragmentByTag(TAG) as DownloadsActionsMenuFragment?
        if (shown?.menu == actionsMenuUiModel) return
        shown?.dismissAllowingStateLoss()
        DownloadsActionsMenuFragment.newInstance(actionsMenuUiModel).show(manager, TAG)
    }

    /** Closes the menu, if one shows. */
    fun dismiss() {
        (fragmentManager?.findFragmentByTag(TAG) as DownloadsActionsMenuFragment?)?.dismissAllowingStateLoss()
    }

    private tailrec fun Context.fragmentActivity(): FragmentActivity = when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.fragmentActivity()
        else -> error("No activity holds $this")
    }

    private companion object {
        const val TAG = "DOWNLOADS_ACTIONS_MENU_DIALOG_TAG"
    }
}
