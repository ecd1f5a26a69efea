package initialdelay

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Notes when each periodic work last succeeded, by work name, in the "initial_delay" preferences.
 */
@Singleton
class InitialDelayHandler @Inject constructor(@ApplicationContext context: Context) {

    private val preferences = context.getSharedPreferences("initial_delay", Context.MODE_PRIVATE)

    fun onSuccess(workName: String) {
        preferences.edit().putLong(workName, System.currentTimeMillis()).apply()
    }
}
