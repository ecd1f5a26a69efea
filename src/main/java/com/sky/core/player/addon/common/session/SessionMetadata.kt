package com.sky.core.player.addon.common.session

/** What the add-ons are told about a session when it is set up. */
data class SessionMetadata(
    val prefetchStage: PrefetchStage,
    val remoteConfigData: Any? = null,
    val contentMetadata: Any? = null,
    val sessionUuid: String? = null,
    val videoInitiate: Any? = null,
    val analyticsCustomProperties: Map<String, Any?> = emptyMap(),
    val initialConnection: InitialConnection? = null,
)
