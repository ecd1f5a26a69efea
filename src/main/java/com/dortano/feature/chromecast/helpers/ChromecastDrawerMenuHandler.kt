package com.dortano.feature.chromecast.helpers

import com.dortano.feature.chromecast.usecase.IsPlayServicesAvailableUseCase
import javax.inject.Inject

/** Opens the cast drawer menu. */
class ChromecastDrawerMenuHandler @Inject constructor(private val castController: CastController) {
    fun open() {
        castController.showDrawer()
    }
}

/** Whether the device's Play services (which casting needs) are available. */
class PlayServicesHelper @Inject constructor(private val isPlayServicesAvailable: IsPlayServicesAvailableUseCase) {
    fun isAvailable(): Boolean = isPlayServicesAvailable()
}
