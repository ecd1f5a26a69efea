package com.dortano.feature.chromecast.usecase

import com.dortano.configs.Configs
import com.google.android.gms.cast.CastMediaControlIntent
import javax.inject.Inject

/**
 * The cast receiver application id: the configurations' chromecastApplicationID (waits for the
 * first configurations), else the default media receiver.
 */
class GetChromecastAppIdUseCase @Inject constructor(
    private val configs: Configs,
) {
    suspend operator fun invoke(): String =
        configs.fetch().chromecastApplicationID?.takeIf { it.isNotBlank() }
            ?: CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
}
