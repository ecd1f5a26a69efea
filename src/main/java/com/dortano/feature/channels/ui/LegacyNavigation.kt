package com.dortano.feature.channels.ui

import androidx.fragment.app.Fragment
import com.dortano.feature.planpicker.ui.PlanPickerConfiguration
import com.dortano.legacy.monolith.upsellpaywall.UpsellPlanPickerActivity
import com.dortano.ui.arch.Navigator
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject

/** Where the channels screen goes on to. */
interface LegacyNavigation {
    /** The upsell plan picker, for the offer of a channel the user has not paid for. */
    fun openPlanPicker(productId: String?, offerId: String?)
}

class ChannelsLegacyNavigation @Inject constructor(private val fragment: Fragment) : LegacyNavigation {
    override fun openPlanPicker(productId: String?, offerId: String?) {
        val context = fragment.requireContext()
        // The picker takes no product or offer (its section is a billing period): it lists every plan.
        fragment.startActivity(UpsellPlanPickerActivity.createIntent(context, PlanPickerConfiguration(source = SOURCE)))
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
