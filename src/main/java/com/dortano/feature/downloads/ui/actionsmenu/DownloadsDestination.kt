package com.dortano.feature.downloads.ui.actionsmenu

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import downloadsmenu.ActionsMenuUiModel
import javax.inject.Inject

/** Where a download's actions menu leads: an action picked for the download, or away. */
sealed interface DownloadsDestination {
    data class ActionPicked(val contentId: String, val action: ActionsMenuUiModel.ActionsMenuUiAction) : DownloadsDestination

    data object Dismissed : DownloadsDestination
}

/**
 * Closes the actions menu [fragment] and hands what the user chose to whoever opened it (see
 * [DownloadsActionsMenuDialog]) as a fragment result: the content id and the action, or neither
 * when the menu was left.
 */
class DownloadsActionsMenuNavigator @Inject constructor(private val fragment: Fragment) : Navigator<DownloadsDestination> {
    override suspend fun navigate(target: DownloadsDestination) {
        val result = when (target) {
            is DownloadsDestination.ActionPicked -> bundleOf(RESULT_CONTENT_ID to target.contentId, RESULT_ACTION to target.action.name)
            DownloadsDestination.Dismissed -> bundleOf()
        }
        fragment.parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
        (fragment as DialogFragment).dismissAllowingStateLoss()
    }

    companion object {
        const val REQUEST_KEY = "DownloadsActionsMenu"
        const val RESULT_CONTENT_ID = "contentId"
        const val RESULT_ACTION = "action"
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class DownloadsActionsMenuModule {
    @Binds
    abstract fun navigator(navigator: DownloadsActionsMenuNavigator): Navigator<DownloadsDestination>
}
