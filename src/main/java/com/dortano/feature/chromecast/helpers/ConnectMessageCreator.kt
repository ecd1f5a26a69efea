package com.dortano.feature.chromecast.helpers

import com.dortano.appsettings.AppSettingsRepository
import com.dortano.feature.chromecast.models.ChromecastConfigsModel
import com.squareup.moshi.Moshi
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The connect message the sender gives the receiver when a cast session starts: the app
 * settings' chromecast config (territory, language…) with its chromecast features, and this
 * sender's time zone offset. Waits for the first app settings.
 */
class ConnectMessageCreator @Inject constructor(
    private val appSettingsRepository: AppSettingsRepository,
    private val moshi: Moshi,
) {
    suspend fun createConnectMessage(): String {
        val chromecastConfig = appSettingsRepository.latest.filterNotNull().first().chromecastConfig
        val adapter = moshi.adapter(ChromecastConfigsModel::class.java)
        val model = adapter.fromJsonValue(
            chromecastConfig.config + ("chromecast" to mapOf("features" to chromecastConfig.features))
        ) ?: ChromecastConfigsModel()
        val offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000L
        return adapter.toJson(model.copy(sender = model.sender.copy(timezoneOffsetMin = offsetMinutes)))
    }
}
