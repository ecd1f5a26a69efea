package com.sky.sps.api.play.payload

import com.google.gson.annotations.SerializedName

data class SpsDevice(
    @SerializedName("capabilities") var deviceCapabilities: List<SpsDeviceCapability>,
    @SerializedName("model") var deviceModel: String? = null,
    @SerializedName("maxVideoFormat") var maxVideoFormat: String? = null,
    @SerializedName("hdcpEnabled") var hdcpEnabled: Boolean? = null,
    @SerializedName("supportedColourSpaces") var supportedColorSpaces: List<SpsColorSpace>? = null
) {
    // Puts copies of the other capabilities, switched to the given codec, in front of the existing ones.
    fun insertPreferredVideoCodecCapability(vCodec: SpsVCodec) {
        // Capabilities that already use the codec get no copy, so the codec is never duplicated on
        // them.
        val preferred = deviceCapabilities
            .filterNot { it.vCodec == vCodec }
            .map { it.copy(vCodec = vCodec) }
        if (preferred.isNotEmpty()) {
            // Example: [A with codec X, B with codec Y] and Y gives [A with Y, A with X, B with
            // Y].
            deviceCapabilities = preferred.plus(deviceCapabilities)
        }
    }
}
