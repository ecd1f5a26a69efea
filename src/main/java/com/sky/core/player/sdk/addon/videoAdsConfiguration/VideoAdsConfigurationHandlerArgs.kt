package com.sky.core.player.sdk.addon.videoAdsConfiguration

import org.kodein.di.DI

/** What a video ads configuration handler is made with: the asking add-on's name and the add-ons' DI container. */
class VideoAdsConfigurationHandlerArgs(val name: String, val di: DI)
