package com.sky.sps.api.common

/**
 * How a playout request names its content: by asset id or by provider variant id.
 */
sealed class SpsContentIdentification
