package com.dortano.legacy.monolith.collection

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.dortano.legacy.monolith.collection.grid.CuratedGridFragment
import com.dortano.legacy.monolith.collection.group.CollectionGroupFragment
import com.selnelix.domain.collection.CollectionType
import com.dortano.ui.arch.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

/**
 * The screen of a collection's params: its tiles as a curated grid (the grid type), or its rails as a collection group
 * (any other).
 */
internal class CollectionNavigationProvider @Inject constructor() {
    fun createFragment(params: CollectionIntentParams): Fragment =
        if (params.collectionType == CollectionType.COLLECTION_GRID) CuratedGridFragment.newInstance(params) else CollectionGroupFragment.newInstance(params)

    /** The collection's screen as a destination of [controller]'s graph: the graph holds none (a collection opens as its own screen). */
    fun createDirections(controller: NavController, params: CollectionIntentParams): NavDirections =
        throw IllegalStateException("no collection destination in ${controller.graph.displayName}")
}

/** Where the collection screen goes: [Initial], its collection shown anew (read again), as when it opened. */
internal sealed interface CollectionDestination {
    data object Initial : CollectionDestination
}

/** Shows the collection screen's ([activity]) collection anew, in a new screen of its params. */
internal class CollectionNavigator @Inject constructor(
    private val activity: Activity,
    private val provider: CollectionNavigationProvider,
) : Navigator<CollectionDestination> {
    override suspend fun navigate(target: CollectionDestination) {
        val fragments = (activity as FragmentActivity).supportFragmentManager
        val shown = fragments.findFragmentByTag(TAG) ?: return
        val params = CuratedGridFragment.paramsOf(shown) ?: return
        fragments.commitNow { replace(shown.id, provider.createFragment(params), TAG) }
    }

    private companion object {
        const val TAG = "collectionFragmentTag"
    }
}

@Module
@InstallIn(ActivityComponent::class)
internal object CollectionModule {
    @Provides
    fun navigator(navigator: CollectionNavigator): Navigator<CollectionDestination> = navigator
}
