package com.sky.core.player.addon.common.internal.data

/** Internal metadata of the player that the add-on injector hands to the add-ons. */
class PlayerMetadata
