package settings

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Which app settings the app started with: their configuration version and where they came from,
 * kept in the "app_settings" preferences. Empty when the start could not load any.
 */
@Singleton
class SettingsStore @Inject constructor(@ApplicationContext context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val version: Int?
        get() = if (preferences.contains(KEY_VERSION)) preferences.getInt(KEY_VERSION, 0) else null

    val source: SettingsSource?
        get() = preferences.getString(KEY_SOURCE, null)?.let { name -> SettingsSource.entries.firstOrNull { it.name == name } }

    fun save(version: Int, source: SettingsSource) {
        preferences.edit().putInt(KEY_VERSION, version).putString(KEY_SOURCE, source.name).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val PREFERENCES = "app_settings"
        const val KEY_VERSION = "version"
        const val KEY_SOURCE = "source"
    }
}

/** Where app settings came from: the backend just now, or already loaded earlier in this run. */
enum class SettingsSource {
    Backend,
    Loaded,
}
