package com.sky.core.player.addon.common

/** The app's API through which the add-ons receive an auth token; handed to them by the add-on injector. */
interface AddonTokenProvider
