package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.session.AddonName

/** The configuration of an analytics add-on, which the app can switch off for trailers that play by themselves. */
interface AnalyticsAddonConfiguration : AddonConfiguration {
    var disabledForAutoPlayTrailers: Boolean
    var addonName: AddonName
}
