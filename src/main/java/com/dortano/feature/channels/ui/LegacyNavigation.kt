package com.dortano.feature.channels.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortano.ui.arch.Navigator
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Where the channels screen goes on to, in the app's navigation graph. */
interface LegacyNavigation {
    /** The plan picker, for the offer of a channel the user has not paid for. */
    fun openPlanPicker(productId: String?, offerId: String?)
}

class ChannelsLegacyNavigation @Inject constructor(private val fragment: Fragment) : LegacyNavigation {
    override fun openPlanPicker(productId: String?, offerId: String?) {
        NavHostFragment.findNavController(fragment)
            .navigate(R.id.planPicker, bundleOf("source" to SOURCE).apply { productId?.let { putString("section", it) } })
    }

    private companion object {
        const val SOURCE = "channels"
    }
}

@Module
@InstallIn(FragmentComponent::class)
abstract class ChannelsNavigationModule {
    @Binds
    abstract fun legacyNavigation(navigation: ChannelsLegacyNavigation): LegacyNavigation

    companion object {
        @Provides
        fun navigator(navigation: LegacyNavigation): Navigator<ChannelsNavigationDestination> =
            object : Navigator<ChannelsNavigationDestination> {
                override suspend fun navigate(target: ChannelsNavigationDestination) = when (target) {
                    is ChannelsNavigationDestination.PlanPicker -> navigation.openPlanPicker(target.productId, target.offerId)
                }
            }
    }
}
