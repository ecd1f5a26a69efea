package com.dortano.legacy.monolith.upsellpaywall

import android.app.Activity
import com.dortano.ui.arch.Navigator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

/** Where the upsell plan picker screen goes on to. */
sealed interface UpsellPlanPickerDestination {
    /** Leaves the upsell journey: back to the screen that opened it. */
    data object Close : UpsellPlanPickerDestination
}

class UpsellPlanPickerNavigator @Inject constructor(private val activity: Activity) : Navigator<UpsellPlanPickerDestination> {
    override suspend fun navigate(target: UpsellPlanPickerDestination) {
        when (target) {
            UpsellPlanPickerDestination.Close -> activity.finish()
        }
    }
}

@Module
@InstallIn(ActivityComponent::class)
object UpsellPlanPickerModule {
    @Provides
    fun navigator(navigator: UpsellPlanPickerNavigator): Navigator<UpsellPlanPickerDestination> = navigator
}
