package com.dortano.feature.actionsmenu

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dortano.ui.arch.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/**
 * Closes a tile's actions menu ([fragment], a dialog of the screen that opened it), handing the
 * choice made back to that screen ([ActionsMenuNavigation]'s fragment result).
 */
class ActionsMenuNavigator @Inject constructor(private val fragment: Fragment) : Navigator<ActionsMenuDestination> {

    override suspend fun navigate(target: ActionsMenuDestination) {
        if (target is ActionsMenuDestination.Choice) {
            fragment.parentFragmentManager.setFragmentResult(ActionsMenuNavigation.REQUEST_KEY, target.intent.toBundle())
        }
        (fragment as? DialogFragment)?.dismiss()
    }
}

@Module
@InstallIn(FragmentComponent::class)
object ActionsMenuModule {
    @Provides
    fun navigator(navigator: ActionsMenuNavigator): Navigator<ActionsMenuDestination> = navigator
}
