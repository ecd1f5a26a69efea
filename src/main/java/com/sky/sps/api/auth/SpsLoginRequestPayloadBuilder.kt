/*
 * Takes the login inputs at construction and turns them into the nested request payload. The DRM
 * household id is the only mutable input, so it must be set before build to appear in the result.
 */
package com.sky.sps.api.auth

class SpsLoginRequestPayloadBuilder(
    private val webOAuthToken: String,
    private val providerName: String,
    private val territory: String,
    private val propositionName: String,
    private val personaId: String?,
    private val deviceId: String,
    private val drmDeviceId: String,
    private val deviceInfoType: String,
    private val deviceInfoPlatform: String
) {
    /**
     * Starts null, so a build before setDrmHouseholdId sends no household id.
     */
    private var drmHouseholdId: String? = null

    fun setDrmHouseholdId(drmHouseholdId: String?) {
        this.drmHouseholdId = drmHouseholdId
    }

    /**
     * Each call makes new payload objects from the current state; authScheme keeps its OAUTH
     * default.
     */
    fun build(): SpsLoginRequestPayload =
        SpsLoginRequestPayload(
            auth = SpsLoginAuthRequestPayload(
                authToken = webOAuthToken,
                provider = providerName,
                providerTerritory = territory,
                proposition = propositionName,
                personaId = personaId,
                drmHouseholdId = drmHouseholdId
            ),
            device = SpsLoginDeviceRequestPayload(
                deviceType = deviceInfoType,
                devicePlatform = deviceInfoPlatform,
                deviceId = deviceId,
                drmDeviceId = drmDeviceId
            )
        )
}
