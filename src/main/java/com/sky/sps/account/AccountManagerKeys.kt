package com.sky.sps.account

/**
 * Constant names become storage keys through name, so renaming one orphans values already stored
 * under the old name. Token keys get a per-client prefix in ClientRepositoryImpl; device,
 * household and persona ids do not.
 */
enum class AccountManagerKeys {

    /**
     * OTT token
     */
    OTT_TOKEN,

    /**
     * Web OAuth2 token
     */
    WEB_TOKEN,

    /**
     * Heartbeat URL, place where heartbeat requests are sent to.
     */
    HEARTBEAT_URL,

    /**
     * Heartbeat stop URL, place where heartbeat stop requests are sent to.
     */
    HEARTBEAT_STOP_URL,

    /**
     * Heartbeat frequency
     */
    HEARTBEAT_FREQUENCY,

    /**
     * Offline PIN code for downloaded assets.
     */
    OFFLINE_PIN,

    /**
     * Offline PIN set-up state
     */
    OFFLINE_PIN_SET_UP,

    /**
     * Offline PIN level
     */
    OFFLINE_PIN_LEVEL,

    /**
     * Base server URL
     */
    SERVER_URL,

    /**
     * Traffic balancing base server URL
     */
    TRAFFIC_BALANCEMENT_SERVER_URL,

    /**
     * User's country code
     */
    COUNTRY_CODE,

    /**
     * Device id
     */
    CLIENT_DEVICE_ID,

    /**
     * DRM device id
     */
    DRM_DEVICE_ID,

    /**
     * Persona id
     */
    PERSONA_ID,

    /**
     * DRM Household Id
     */
    DRM_HOUSEHOLD_ID
}
