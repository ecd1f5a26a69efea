package com.dortano.feature.pictureinpicture

import android.app.Activity
import android.app.Application
import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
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

    fun onUserLeaveHint() {
        val activity = resumed ?: return
        if (!wantsPictureInPicture || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        if (!activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return
        activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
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
    override fun onActivityDestroyed(activity: Activity) = Unit
}
