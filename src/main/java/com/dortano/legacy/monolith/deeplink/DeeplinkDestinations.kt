package com.dortano.legacy.monolith.deeplink

import android.content.Context
import android.content.Intent
import com.dortano.legacy.deeplinks.models.DeeplinkActionType
import com.dortano.legacy.deeplinks.models.DeeplinkData
import com.dortano.legacy.deeplinks.models.DeeplinkSectionId
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import deeplinks.DeeplinkException
import javax.inject.Inject

/**
 * The screens a link leads to: browse, account and plan links open the main screen on their
 * section. Asset and playback links need the programme and player screens, which this app does
 * not have yet: they fail as unsupported.
 */
class DeeplinkDestinations @Inject constructor() {

    fun intentsFor(context: Context, data: DeeplinkData): List<Intent> {
        val destination = when (data.action) {
            DeeplinkActionType.Browse -> sectionDestination(data.sectionId)
            DeeplinkActionType.MyAccount -> MainActivityDestinations.MyAccountSettings
            DeeplinkActionType.PlanPicker -> MainActivityDestinations.PlanPickerMonthly
            DeeplinkActionType.Pdp, DeeplinkActionType.PdpAddWatchlist, DeeplinkActionType.PdpAutoPlay, DeeplinkActionType.Play ->
                throw DeeplinkException.Unsupported(data.action)
        }
        return listOf(MainActivity.createIntent(context, destination = destination))
    }

    private fun sectionDestination(section: DeeplinkSectionId): MainActivityDestinations = when (section) {
        DeeplinkSectionId.None, DeeplinkSectionId.Home -> MainActivityDestinations.Home
        DeeplinkSectionId.Channels -> MainActivityDestinations.Channels
        DeeplinkSectionId.Search -> MainActivityDestinations.Search
        DeeplinkSectionId.Downloads -> MainActivityDestinations.Downloads
    }
}
