package com.dortano.player.ui.hud.pictureinpicture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Base of the receivers of the picture-in-picture window's button clicks. */
abstract class BasePictureInPictureReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) = Unit
}
