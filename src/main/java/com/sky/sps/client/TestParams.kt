/*
 * Holds optional test overrides for heartbeat settings, token repository, login state flow and
 * request handler, each null by default.
 */
package com.sky.sps.client

import com.sky.sps.api.SpsRequestHandler
import com.sky.sps.api.SpsTokenStateRepository
import kotlinx.coroutines.flow.MutableStateFlow

data class TestParams(
    val heartbeatTestParams: HeartbeatTestParams? = null,
    val tokenRepo: SpsTokenStateRepository? = null,
    val loginFlow: MutableStateFlow<OttTokenResult>? = null,
    val requestHandler: SpsRequestHandler? = null,
)
