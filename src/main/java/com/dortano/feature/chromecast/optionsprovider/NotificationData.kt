package com.dortano.feature.chromecast.optionsprovider

import android.content.Context
import com.dortano.configs.Configs
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationAction
import com.google.android.gms.cast.framework.media.NotificationActionsProvider

/**
 * The actions of the cast media notification: rewind, play/pause, forward and stop casting; the
 * compact view shows play/pause and stop casting.
 */
internal class NotificationData(
    context: Context,
    private val appConfig: Configs,
) : NotificationActionsProvider(context) {

    private val actions: List<NotificationAction> = listOf(
        MediaIntentReceiver.ACTION_REWIND,
        MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
        MediaIntentReceiver.ACTION_FORWARD,
        MediaIntentReceiver.ACTION_STOP_CASTING,
    ).map { NotificationAction.Builder().setAction(it).build() }

    override fun getNotificationActions(): List<NotificationAction> = actions

    override fun getCompactViewActionIndices(): IntArray = intArrayOf(
        actions.indexOfFirst { it.action == MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK },
        actions.indexOfFirst { it.action == MediaIntentReceiver.ACTION_STOP_CASTING },
    )
}
