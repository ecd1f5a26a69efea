package com.dortano.feature.pictureinpicture

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon
import androidx.annotation.RequiresApi
import com.fenrario.dortano.R
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Puts the resumed [PictureInPictureSupport] activity into picture-in-picture when the user
 * leaves it while it wants to be, on devices that have the feature.
 */
@Singleton
class PictureInPictureIntegration @Inject constructor() : Application.ActivityLifecycleCallbacks {

    private var resumed: Activity? = null
    private var wantsPictureInPicture = false
    private var watching: Job? = null
    private var videoView: View? = null

    /** The picture-in-picture window starts from [view]'s place on screen (the player's video). */
    fun attachTo(view: View) {
        videoView = view
    }

    fun onUserLeaveHint() {
        val activity = resumed ?: return
        if (!wantsPictureInPicture || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return
        val params = PictureInPictureParams.Builder()
        // A screen that plays video gets play and pause buttons in the window.
        if (activity is PictureInPictureContract.Host) {
            params.setActions(
                listOf(
                    remoteAction(activity, PictureInPictureAction.Play, R.drawable.player_play, R.string.player_play_title),
                    remoteAction(activity, PictureInPictureAction.Pause, R.drawable.player_pause, R.string.player_pause_title),
                ),
            )
        }
        videoView?.takeIf { it.isAttachedToWindow && it.width > 0 }?.let { view ->
            params.setSourceRectHint(Rect().also(view::getGlobalVisibleRect))
        }
        activity.enterPictureInPictureMode(params.build())
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is PictureInPictureSupport || activity !is ComponentActivity) return
        resumed = activity
        watching = activity.lifecycleScope.launch {
            activity.observePictureInPicture().collect { wantsPictureInPicture = it }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !== resumed) return
        watching?.cancel()
        resumed = null
        wantsPictureInPicture = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) {
        if (videoView?.context?.let(::unwrap) === activity) videoView = null
    }

    /** A button of the window: its click sends [action] to the app's picture-in-picture receiver. */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun remoteAction(activity: Activity, action: PictureInPictureAction, icon: Int, title: Int): RemoteAction {
        val intent = Intent(action.action).setPackage(activity.packageName)
        val pending = PendingIntent.getBroadcast(activity, action.ordinal, intent, PendingIntent.FLAG_IMMUTABLE)
        val text = activity.getString(title)
        return RemoteAction(Icon.createWithResource(activity, icon), text, text, pending)
    }

    private fun unwrap(context: Context): Context? {
        var current: Context? = context
        while (current is ContextWrapper && current !is Activity) current = current.baseContext
        return current
    }
}
