package com.sky.sps.api.play.payload

import s6.c_2

data class SpsDevice(
    @c_2("capabilities") var deviceCapabilities: List<SpsDeviceCapability>,
    @c_2("model") var deviceModel: String? = null,
    @c_2("maxVideoFormat") var maxVideoFormat: String? = null,
    @c_2("hdcpEnabled") var hdcpEnabled: Boolean? = null,
    @c_2("supportedColourSpaces") var supportedColorSpaces: List<SpsColorSpace>? = null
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
