@file:JvmName("SpsSessionKt")

package com.sky.sps.api.play.payload

/**
 * Keys passed to @SerializedName on SpsSession fields; changing a value changes that key.
 */
const val PRE_PLAYOUT_ID = "prePlayoutId"
const val METADATA_TOKEN = "metadataToken"
