package com.dortano.legacy.monolith.deeplink

import android.content.Context
import android.content.Intent
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.deeplinks.models.DeeplinkActionType
import com.dortano.legacy.deeplinks.models.DeeplinkData
import com.dortano.legacy.deeplinks.models.DeeplinkDataType
import com.dortano.legacy.deeplinks.models.DeeplinkSectionId
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.dortano.legacy.monolith.player.PlayerActivity
import com.dortano.player.legacy.model.session.CoreSessionItem
import com.dortano.player.model.session.PlaybackOrigin
import com.selnelix.player.model.VideoMetaData
import deeplinks.DeeplinkException
import javax.inject.Inject

/**
 * The screens a link leads to: browse, account and plan links open the main screen on their
 * section; a playback link opens the player over the main screen. Asset links need the programme
 * screen, which opens by a catalogue slug that such a link does not carry: they fail as unsupported.
 */
class DeeplinkDestinations @Inject constructor() {

    fun intentsFor(context: Context, data: DeeplinkData): List<Intent> {
        val destination = when (data.action) {
            DeeplinkActionType.Browse -> sectionDestination(data.sectionId)
            DeeplinkActionType.MyAccount -> MainActivityDestinations.MyAccountSettings
            DeeplinkActionType.PlanPicker -> MainActivityDestinations.PlanPickerMonthly
            DeeplinkActionType.Play -> return listOf(
                MainActivity.createIntent(context),
                PlayerActivity.createIntent(context, CoreSessionItem(data.video() ?: throw DeeplinkException.Unsupported(data.action), PlaybackOrigin.Deeplink)),
            )
            DeeplinkActionType.Pdp, DeeplinkActionType.PdpAddWatchlist, DeeplinkActionType.PdpAutoPlay ->
                throw DeeplinkException.Unsupported(data.action)
        }
        return listOf(MainActivity.createIntent(context, destination = destination))
    }

    /** What a playback link plays: its provider variant (a live event's for SLE links), else the channel of its service key. */
    private fun DeeplinkData.video(): VideoMetaData? = when {
        pvid != null -> VideoMetaData(classification = "", providerVariantId = pvid, streamType = if (type == DeeplinkDataType.SLE) StreamType.EVENT else StreamType.VOD)
        serviceKey != null -> VideoMetaData(classification = "", contentId = serviceKey, streamType = StreamType.LINEAR)
        else -> null
    }

    private fun sectionDestination(section: DeeplinkSectionId): MainActivityDestinations = when (section) {
        DeeplinkSectionId.None, DeeplinkSectionId.Home -> MainActivityDestinations.Home
        DeeplinkSectionId.Channels -> MainActivityDestinations.Channels
        DeeplinkSectionId.Search -> MainActivityDestinations.Search
        DeeplinkSectionId.Downloads -> MainActivityDestinations.Downloads
    }
}
