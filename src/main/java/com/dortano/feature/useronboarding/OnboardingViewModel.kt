package com.dortano.feature.useronboarding

import androidx.lifecycle.ViewModel
import com.dortano.analytics.api.Analytics
import com.dortano.analytics.api.AnalyticsEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The onboarding's intro: reports it shown and the user's choices; leaving it is reported once. */
@HiltViewModel
class OnboardingViewModel @Inject constructor(private val analytics: Analytics) : ViewModel() {

    private var shown = false
    private var navigating = false

    fun onScreenShown() {
        if (shown) return
        shown = true
        analytics.track(UserOnboardingAnalyticsEvent.IntroShown)
    }

    /** The intro is left (skipped, or back): whatever follows is not reported as its choice. */
    fun onNavigating() {
        navigating = true
    }

    fun trackEvent(event: AnalyticsEvent) {
        if (!navigating) analytics.track(event)
    }
}
