package com.sky.sps.api.play.payload

import s6.c_2

/**
 * Both fields default to null when absent.
 */
data class SpsSession(
    @c_2(PRE_PLAYOUT_ID) val prePlayoutId: String? = null,
    @c_2(METADATA_TOKEN) val dcmMetadataToken: String? = null
)
