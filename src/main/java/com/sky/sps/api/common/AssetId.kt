/*
 * Identifies content by a plain asset id string, as one SpsContentIdentification variant.
 */
package com.sky.sps.api.common

data class AssetId(val assetId: String) : SpsContentIdentification()
