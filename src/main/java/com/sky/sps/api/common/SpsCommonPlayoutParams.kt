package com.sky.sps.api.common

import com.sky.sps.api.play.payload.SpsThirdParty
import com.sky.sps.client.DeviceParams
import com.sky.sps.network.header.SpsJourneyContext

/**
 * @param isPrefetch If this Playout request is a prefetch request. Default is false.
 * @param journeyContext Optional journey context. Default is null.
 * @param privacyRestrictions List of privacy restriction values. Default is empty.
 * @param deviceParams Additional device parameter values.
 * @param thirdParties Third parties data. Default is empty.
 * @param timeShiftEnabled If time shift play is enabled. Default is false.
 */
data class SpsCommonPlayoutParams(
  val isPrefetch: Boolean = false,
  val journeyContext: SpsJourneyContext? = null,
  val privacyRestrictions: List<String> = emptyList(),
  val deviceParams: DeviceParams = DeviceParams(),
  val thirdParties: List<SpsThirdParty> = emptyList(),
  val timeShiftEnabled: Boolean = false,
)
