/*
 * Extension helpers for ad data. One property keeps a tracking event's activation flag in a map
 * held by MediaTailorMainAssetAdRepositoryImpl. The others merge tracking events, copy newer
 * metadata onto an ad and number ads appended to a break. Some of these helpers mutate their
 * receiver and others return copies, so callers must keep the right object.
 */
@file:JvmName("MediaTailorMainAssetAdRepositoryKt")

package com.sky.core.player.sdk.addon.mediaTailor.analytics

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak

// Activation state is kept in a shared map rather than on the tracking object itself.
var Tracking.isActivated: Boolean
  get() = MediaTailorMainAssetAdRepositoryImpl.trackingActivationStatusMap[this] ?: false
  set(value) {
    // Entries are keyed by the Tracking value. The getter falls back to false when there is no
    // entry, and setting false stores an entry rather than removing one.
    MediaTailorMainAssetAdRepositoryImpl.trackingActivationStatusMap[this] = value
  }

private fun VmapAdBreak.addTrackingEvents(otherAdBreak: VmapAdBreak): VmapAdBreak {
  // The receiver's own list is changed before the copy is made, so the original break also gains
  // the events. For example, [a, b, a] merged with [b, c] leaves the receiver holding [a, b, a, c]
  // and the copy holding [a, b, c].
  trackingEvents.apply {
    otherAdBreak.trackingEvents.forEach {
      if (!contains(it)) add(it)
    }
  }
  return copy(
    trackingEvents = trackingEvents.distinct().toMutableList()
  )
}

private fun VastAdData.addTrackingEvents(
  newTrackingEventsForAd: List<Tracking>?
): VastAdData {

  // A null list leaves the ad unchanged, and the same instance is returned rather than a copy.
  newTrackingEventsForAd?.forEach {
    if (!trackingEvents.contains(it)) {
      trackingEvents.add(it)
    }
  }

  return this
}

/**
 * Only non-null fields of newAd overwrite the receiver. The exception is extensions, which is
 * replaced whenever newAd exists, even with null. A null newAd changes nothing.
 */
internal fun VastAdData.updateMetaData(
  newAd: VastAdData?,
) = this.apply {
  newAd?.name?.let {
    name = newAd.name
  }

  newAd?.system?.let {
    system = newAd.system
  }

  newAd?.streamUrl?.let {
    streamUrl = newAd.streamUrl
  }

  newAd?.streamFormat?.let {
    streamFormat = newAd.streamFormat
  }

  newAd?.clickUrl?.let {
    clickUrl = newAd.clickUrl
  }

  newAd?.skipOffset?.let {
    skipOffset = it.toLong()
  }

  if (newAd != null) {
    extensions = newAd.extensions
  }

  newAd?.brightlineData?.let {
    brightlineData = newAd.brightlineData
  }
}

/**
 * If positionWithinAdBreak is null it stays null, and the count is not recorded.
 */
internal fun VastAdData.updateTotalAdCount(totalAdsCount: Int) = copy(
  positionWithinAdBreak = positionWithinAdBreak?.copy(
    totalAdsCount = totalAdsCount,
  )
)

internal fun VmapAdBreak.addAdsAtTheEnd(newAds: List<VastAdData>): VmapAdBreak {

  val totalAdsCount = ads.size + newAds.size
  // Existing ads keep their own positions and counts. With 2 ads and 3 new ones, the total is 5
  // and the new ads get positions 2, 3 and 4. The counter only advances for ads that have a
  // positionWithinAdBreak.
  var adPosition = ads.size

  val updatedAds = mutableListOf<VastAdData>().apply {
    addAll(ads)
    newAds.forEach { ad ->
      add(
        ad.copy(
          positionWithinAdBreak = ad.positionWithinAdBreak?.copy(
            position = adPosition++,
            totalAdsCount = totalAdsCount
          )
        )
      )
    }
  }

  return copy(
    ads = updatedAds
  )
}
