/*
 * Bundles what initialisation needs: Android context, device type, proposition, territory,
 * provider, HMAC and vault helpers, a time source and the playback capabilities list.
 */
package com.sky.sps.client

import android.content.Context
import com.sky.sps.account.ClientRepository
import com.sky.sps.api.play.payload.SpsDeviceType
import com.sky.sps.hmac.HmacProvider
import com.sky.sps.time.TimeDataSource
import com.sky.sps.vault.VaultLight

/**
 * The client repository is the only optional value and defaults to null, so every other field must
 * be passed explicitly.
 */
data class InitParams(val context: Context,
                      val deviceType: SpsDeviceType,
                      val spsProposition: SpsProposition,
                      val territory: String,
                      val spsProvider: SpsProvider,
                      val hmacProvider: HmacProvider,
                      val vaultApi: VaultLight,
                      val timeDataSource: TimeDataSource,
                      val spsDevicePlaybackCapabilities: List<SpsDevicePlaybackCapabilities>,
                      val clientRepository: ClientRepository? = null)
