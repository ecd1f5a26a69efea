/*
 * Builds the device description sent with playback calls from the configured playback
 * capabilities, device model and optional parameters, varying the fields by call type.
 */
package com.sky.sps.utils

import com.sky.sps.api.common.SpsCallType
import com.sky.sps.api.play.payload.SpsDevice
import com.sky.sps.api.play.payload.SpsDeviceCapability
import com.sky.sps.client.OptionalParams
import com.sky.sps.client.SpsDevicePlaybackCapabilities

internal class SpsContextUtils(
    private val spsDevicePlaybackCapabilities: List<SpsDevicePlaybackCapabilities>,
    private val optionalParams: OptionalParams,
    private val deviceModel: String?
) {

    fun getDevice(type: SpsCallType): SpsDevice {

        // Each call wraps the capabilities in a new list.
        val device = SpsDevice(spsDevicePlaybackCapabilities.mapTo(ArrayList()) { SpsDeviceCapability(it) })

        when (type) {
            // Only linear calls can raise the maximum video format to HD, and only when HD is
            // enabled for live content. Downloads get neither model nor format.
            SpsCallType.LINEAR -> {

                device.deviceModel = deviceModel

                if (optionalParams.isHdEnabledForLiveContent) {
                    device.maxVideoFormat = "HD"
                }
            }
            SpsCallType.VOD,
            SpsCallType.SINGLE_LIVE_EVENT,
            SpsCallType.PREVIEW -> {
                device.deviceModel = deviceModel
            }
            SpsCallType.DOWNLOAD -> {
            }
        }

        return device
    }

    companion object
}
