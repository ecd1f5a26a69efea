package com.dortano.feature.settings.ui.datasettings

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's data settings, kept in the "data_settings" preferences: automatic downloads,
 * downloads over mobile data, and the names of the chosen download and streaming quality caps
 * (null: none chosen).
 */
@Singleton
class DataSettingsRepository @Inject constructor(@ApplicationContext context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    var autoDownloadEnabled: Boolean
        get() = preferences.getBoolean(KEY_AUTO_DOWNLOAD, false)
        set(value) = preferences.edit().putBoolean(KEY_AUTO_DOWNLOAD, value).apply()

    var cellularEnabled: Boolean
        get() = preferences.getBoolean(KEY_CELLULAR, false)
        set(value) = preferences.edit().putBoolean(KEY_CELLULAR, value).apply()

    var downloadQuality: String?
        get() = preferences.getString(KEY_DOWNLOAD_QUALITY, null)
        set(value) = preferences.edit().putString(KEY_DOWNLOAD_QUALITY, value).apply()

    var videoQualityCapping: String?
        get() = preferences.getString(KEY_VIDEO_QUALITY, null)
        set(value) = preferences.edit().putString(KEY_VIDEO_QUALITY, value).apply()

    private companion object {
        const val PREFERENCES = "data_settings"
        const val KEY_AUTO_DOWNLOAD = "auto_download"
        const val KEY_CELLULAR = "cellular"
        const val KEY_DOWNLOAD_QUALITY = "download_quality"
        const val KEY_VIDEO_QUALITY = "video_quality_capping"
    }
}
