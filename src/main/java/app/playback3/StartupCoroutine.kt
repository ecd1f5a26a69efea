/*
 * Runs MainActivity startup in order. It reads the lazy-load flag and initialises the core video
 * player up front unless that flag is set. On Android O and later it then registers the
 * notification channel, using the channel name as both arguments. Finally it launches StartupTask
 * in the activity scope.
 */
package app.playback3

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.fenrario.dortano.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.player.CoreVideoPlayer
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys
import kotlinx.coroutines.launch

fun MainActivity.startupCoroutine() {
    val lazyLoadKey = PrefsKeys.SHOULD_LAZY_LOAD_PLAYER.key
    var lazyLoadPlayer = false
    // A failed preference read is logged and treated as false, so the player is initialised
    // eagerly.
    try {
        lazyLoadPlayer = Prefs.preferences.getBoolean(lazyLoadKey, false)
    } catch (e: Exception) {
        Logger.error("Prefs", "Exception occurred", e)
    }
    if (!lazyLoadPlayer) {
        CoreVideoPlayer.initialiseCoreVideoPlayer()
    }

    // Notification channels exist only from API 26, so older versions skip this step.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val service = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = getString(R.string.channel_name)
        NotificationChannelHelper.prepare()
        service.createNotificationChannel(
            NotificationChannelHelper.channel(
                channelName,
                channelName
            )
        )
    }

    this.activityScope.launch(block = StartupTask(this, null))
}
