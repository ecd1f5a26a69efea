package com.dortano.player.usecase

import com.dortano.configs.Configs
import javax.inject.Inject

/** How many downloads may run at once: the app settings' core video limit (the defaults' before they load). */
class MaxConcurrentDownloadLimitUseCase @Inject constructor(private val configs: Configs) {
    suspend operator fun invoke(): Int = configs.get().coreVideo?.maxConcurrentDownloadLimit ?: 1
}
