package vj

import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.ads.AdStatus

/** The app's ad models (`player/model/ad`) name the player SDK's ad position and status under these names. */
typealias CoreAdPositionType = AdPositionType

typealias CoreAdStatus = AdStatus

/** The kind of an ad in the app's ad model; no file names its kinds. */
enum class CoreAdType
