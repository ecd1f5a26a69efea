package com.sky.core.player.addon.common.metadata

/**
 * What the app tells the add-ons about the asset being played (title, genres, channel, …). The SDK
 * hands it on to the add-ons as it is; each add-on reads the app's type that it knows.
 */
interface AssetMetadata
