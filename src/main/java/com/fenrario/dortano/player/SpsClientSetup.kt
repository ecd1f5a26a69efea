package com.fenrario.dortano.player

import android.content.Context
import com.dortano.core.info.DeviceInfo
import com.sky.sps.api.play.payload.SpsACodec
import com.sky.sps.api.play.payload.SpsContainer
import com.sky.sps.api.play.payload.SpsDeviceType
import com.sky.sps.api.play.payload.SpsTransport
import com.sky.sps.api.play.payload.SpsVCodec
import com.sky.sps.client.ClientParams
import com.sky.sps.client.InitParams
import com.sky.sps.client.SpsDevicePlaybackCapabilities
import com.sky.sps.client.SpsLibrary
import com.sky.sps.client.SpsProposition
import com.sky.sps.client.SpsProvider
import com.sky.sps.time.TimeDataSource
import com.sky.sps.vault.VaultLight
import com.sky.sps.api.play.payload.OvpProtectionType
import java.util.Locale
import java.util.UUID
import stubs.sps.SpsSigningStandIn
import com.dortano.core.time.ServerClock

/**
 * Readies the player SDK's SPS client before the app's CoreSDK plays: device, territory and server from the app's state.
 */
object SpsClientSetup {

    private const val VAULT = "sps_vault"
    private const val KEY_DRM_DEVICE_ID = "drm_device_id"

    fun setUp(context: Context, serverUrl: String, territory: String?) {
        val preferences = context.getSharedPreferences(VAULT, Context.MODE_PRIVATE)
        val vault = object : VaultLight {
            override fun read(key: String) = preferences.getString(key, null)
            override fun write(key: String, value: String?) { preferences.edit().putString(key, value).apply() }
        }
        val clock = object : TimeDataSource { override fun getUniversalTimeMillis() = ServerClock(context).currentTimeMillis() }
        val capability = SpsDevicePlaybackCapabilities(SpsTransport.DASH, OvpProtectionType.NONE, SpsVCodec.H264, SpsACodec.AAC, SpsContainer.ISOBMFF)
        val deviceType = if (DeviceInfo(context).isTablet) SpsDeviceType.TABLET else SpsDeviceType.MOBILE
        SpsLibrary.init(InitParams(context, deviceType, SpsProposition.NOWTV, territory ?: Locale.getDefault().country,
            SpsProvider.NOWTV, SpsSigningStandIn(context.packageName), vault, clock, listOf(capability)))
        val drmDeviceId = vault.read(KEY_DRM_DEVICE_ID) ?: UUID.randomUUID().toString().also { vault.write(KEY_DRM_DEVICE_ID, it) }
        SpsLibrary.setClientReady(ClientParams(serverUrl = serverUrl, drmDeviceId = drmDeviceId, protectionType = OvpProtectionType.NONE, isOfflineMode = false))
    }
}
