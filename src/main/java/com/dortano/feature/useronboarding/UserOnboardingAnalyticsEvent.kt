package com.dortano.feature.useronboarding

import com.dortano.analytics.api.AnalyticsEvent

/** The analytics events of the user onboarding. */
sealed class UserOnboardingAnalyticsEvent(override val name: String) : AnalyticsEvent {
    data object IntroShown : UserOnboardingAnalyticsEvent("user_onboarding_intro")

    data object UserOnboardingIntroSkip : UserOnboardingAnalyticsEvent("user_onboarding_intro_skip")

    data object UserOnboardingIntroContinue : UserOnboardingAnalyticsEvent("user_onboarding_intro_continue")

    data class AssetTapped(val assetId: String) : UserOnboardingAnalyticsEvent("user_onboarding_asset_tapped") {
        override val properties: Map<String, Any> get() = mapOf("assetId" to assetId)
    }
}
