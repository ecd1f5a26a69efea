package app.playback3

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.fenrario.dortano.util.Logger

/** The TV program's notification channel, made at its start. */
object NotificationChannelHelper {
    const val CHANNEL_ID = "default"

    fun prepare() {
        Logger.info("NotificationChannel", "creating the notification channel $CHANNEL_ID")
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun channel(name: String, description: String): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT).also { it.description = description }
}
