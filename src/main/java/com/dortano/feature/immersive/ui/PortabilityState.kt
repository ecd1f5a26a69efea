package com.dortano.feature.immersive.ui

import com.dortano.core.deeplinks.DeeplinkNavigation

/**
 * What the immersive (welcome) screen offers where the user is: the service where they are
 * ([isVoucher]: the territory is served, the standard sign up / sign in with its voucher texts), a
 * subscriber away from their home territory ([isPortability]), signed in or not, and whether they
 * can still buy a plan ([hasOffer]). [navigation] is the link the screen was opened for, handed on
 * to where it leads; [errorMessage] the territory, told with the service-unavailable page.
 */
data class PortabilityState(
    val navigation: DeeplinkNavigation,
    val isLoggedIn: Boolean,
    val isPortability: Boolean,
    val isVoucher: Boolean,
    val hasOffer: Boolean,
    val hasPortabilityContent: Boolean,
    val isEyebrowVisible: Boolean,
    val isSecondaryVisible: Boolean,
    val errorMessage: String?,
)
